/*
 * Checks that ConfigurationHelper reads a system property converted to the requested type and
 * falls back to the default when the name is absent.
 */
package ci.gouv.dgbf.extension.core;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ConfigurationHelperTest {

	@Test
	void getValue() {
		// Defines the property that the first lookup reads as an Integer.
		System.setProperty("core.test.exercice", "2026");
		ConfigurationHelper configurationHelper = Container.get(ConfigurationHelper.class);
		assertEquals(2026, configurationHelper.getValue(Integer.class, "core.test.exercice", 0));
		assertEquals("défaut", configurationHelper.getValue(String.class, "core.test.absente", "défaut", true));
		// A null type or a blank name is rejected with IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> configurationHelper.getValue(null, "core.test.exercice", null));
		assertThrows(IllegalArgumentException.class, () -> configurationHelper.getValue(String.class, " ", null));
	}
}
