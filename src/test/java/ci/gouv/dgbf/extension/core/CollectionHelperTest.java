/*
 * Checks CollectionHelper's null-tolerant queries and its helpers that split a list or a total
 * into parts.
 */
package ci.gouv.dgbf.extension.core;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class CollectionHelperTest {

	CollectionHelper collectionHelper = Container.get(CollectionHelper.class);

	@Test
	void sizeElementAndContains() {
		List<String> list = List.of("a", "b");
		assertEquals(0, collectionHelper.getSize(null));
		assertEquals(2, collectionHelper.getSize(list));
		assertEquals("b", collectionHelper.getElementAt(String.class, list, 1));
		// A null index, like one out of range, yields null instead of an exception.
		assertNull(collectionHelper.getElementAt(String.class, list, null));
		assertNull(collectionHelper.getElementAt(String.class, list, 2));
		assertTrue(collectionHelper.contains(String.class, list, "a"));
		assertFalse(collectionHelper.contains(String.class, null, "a"));
	}

	@Test
	void batchAndComputeProportions() {
		// batch keys each lot by its zero-based position: five elements in lots of two give keys
		// 0, 1 and 2, the last holding a single element, and null gives an empty map.
		assertEquals(Map.of(0, List.of(1, 2), 1, List.of(3, 4), 2, List.of(5)), collectionHelper.batch(List.of(1, 2, 3, 4, 5), 2));
		assertEquals(Map.of(), collectionHelper.batch(null, 2));
		// computeProportions cuts a total into chunks of the given size: 264 by 100 gives 100, 100
		// and the remainder 64, while a zero total gives no chunk at all.
		assertEquals(List.of(100, 100, 64), collectionHelper.computeProportions(264, 100));
		assertEquals(List.of(), collectionHelper.computeProportions(0, 100));
	}
}
