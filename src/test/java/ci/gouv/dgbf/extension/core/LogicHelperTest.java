/*
 * Checks that LogicHelper.or is true when any argument is true and false when all are false.
 */
package ci.gouv.dgbf.extension.core;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class LogicHelperTest {

	@Test
	void or() {
		LogicHelper logicHelper = Container.get(LogicHelper.class);
		assertTrue(logicHelper.or(false, true));
		assertFalse(logicHelper.or(false, false));
	}
}
