/*
 * Checks that JsonBuilder keeps only non-blank names and values: an empty map builds null, and a
 * blank name or a name whose values are all blank is left out.
 */
package ci.gouv.dgbf.extension.core;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class JsonBuilderTest {

	@Test
	void buildLeavesBlanksOut() {
		JsonBuilder jsonBuilder = Container.get(JsonBuilder.class);
		Jsonifier jsonifier = Container.get(Jsonifier.class);
		assertNull(jsonBuilder.build(jsonifier));
		jsonBuilder.map().put("exercice", List.of("2026", " "));
		jsonBuilder.map().put(" ", List.of("x"));
		jsonBuilder.map().put("vide", List.of(""));
		assertEquals("{\"exercice\":[\"2026\"]}", jsonBuilder.build(jsonifier));
	}
}
