/*
 * Checks ArrayHelper's null-tolerant array access: a null array counts as empty with size zero,
 * and element lookups return null rather than throwing for a null array or an out-of-range index.
 */
package ci.gouv.dgbf.extension.core;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ArrayHelperTest {

	ArrayHelper arrayHelper = Container.get(ArrayHelper.class);

	@Test
	void isEmptyAndGetSize() {
		assertTrue(arrayHelper.isEmpty((Object[]) null));
		assertTrue(arrayHelper.isEmpty(new byte[0]));
		assertFalse(arrayHelper.isEmpty(new String[] {"a"}));
		// In the two-argument forms a null first argument makes the result empty or zero, even
		// though the array has an element.
		assertTrue(arrayHelper.isEmpty(null, new String[] {"a"}));
		assertEquals(0, arrayHelper.getSize((byte[]) null));
		assertEquals(2, arrayHelper.getSize(String.class, new String[] {"a", "b"}));
		assertEquals(0, arrayHelper.getSize(null, new String[] {"a"}));
	}

	@Test
	void getElement() {
		Object[] array = {"a", 2L, 3};
		assertEquals("a", arrayHelper.getElementAsString(array, 0));
		assertEquals(2L, arrayHelper.getElementAsLong(array, 1));
		assertEquals(3, arrayHelper.getElementAsInteger(array, 2));
		assertNull(arrayHelper.getElement(array, 3));
		// A negative index, like one past the end, gives null.
		assertNull(arrayHelper.getElement(array, -1));
		assertNull(arrayHelper.getElement(null, 0));
		assertNull(arrayHelper.getElement(null, array, 0));
	}
}
