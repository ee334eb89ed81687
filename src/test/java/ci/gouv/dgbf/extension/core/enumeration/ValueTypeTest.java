/*
 * Checks ValueType parsing text into its type, where a null type leaves the text as a string, and
 * lookup by code, which rejects unknown codes.
 */
package ci.gouv.dgbf.extension.core.enumeration;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ValueTypeTest {

	@Test
	void parseAndGetByCode() {
		assertEquals(12, ValueType.INTEGER.parse("12"));
		assertEquals(true, ValueType.BOOLEAN.parse("true"));
		assertEquals("a", ValueType.STRING.parse("a"));
		assertEquals("12", ValueType.parse("12", null));
		assertEquals(12, ValueType.parse("12", ValueType.INTEGER));
		assertEquals(ValueType.BOOLEAN, ValueType.getByCode(ValueTypeCode.BOOLEAN));
		assertThrows(IllegalArgumentException.class, () -> ValueType.getByCode("INCONNU"));
	}
}
