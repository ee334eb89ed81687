/*
 * Checks that Jsonifier and the static Core.jsonify and Core.unjsonify give the same results:
 * public fields are written and read back, null or blank input gives null, and unparsable text
 * raises CoreRuntimeException.
 */
package ci.gouv.dgbf.extension.core;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class JsonifierTest {

	/**
	 * A public class with public fields and an implicit no-argument constructor, so it can be
	 * written to JSON and read back.
	 */
	public static class Ligne {
		public String code;
		public int montant;
	}

	@Test
	void jsonifyAndUnjsonify() {
		Jsonifier jsonifier = Container.get(Jsonifier.class);
		var ligne = new Ligne();
		ligne.code = "L1";
		ligne.montant = 5;
		String json = jsonifier.jsonify(ligne);
		assertEquals("{\"code\":\"L1\",\"montant\":5}", json);
		assertEquals(json, Core.jsonify(ligne));
		assertEquals("L1", jsonifier.unjsonify(Ligne.class, json).code);
		assertEquals(5, Core.unjsonify(Ligne.class, json).montant);
		assertNull(jsonifier.jsonify(null));
		assertNull(Core.jsonify(null));
		assertNull(jsonifier.unjsonify(Ligne.class, null));
		assertNull(Core.unjsonify(Ligne.class, " "));
		assertThrows(CoreRuntimeException.class, () -> jsonifier.unjsonify(Ligne.class, "pas du json"));
		assertThrows(CoreRuntimeException.class, () -> Core.unjsonify(Ligne.class, "pas du json"));
		assertThrows(IllegalArgumentException.class, () -> jsonifier.unjsonify(null, json));
	}
}
