/*
 * Collects entries in a NonBlankStringMap created on the first call to map(). build() turns the
 * map's filtered content into JSON through the given Jsonifier. build() returns null until map()
 * has been called, and clear() empties the existing map so it can be reused.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.Dependent;

import java.util.List;
import java.util.Map;
import java.util.logging.Level;

@Dependent
public class JsonBuilder {

	private static final java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger(JsonBuilder.class.getName());
	
	NonBlankStringMap map;
	
	public String build(Jsonifier jsonifier) {
		if(map == null) {
			LOGGER.fine("Map is null");
			return null;
		}
		Map<String,List<String>> filtered = map.filter();
		String json = jsonifier.jsonify(filtered);
		LOGGER.log(Level.FINE,"Json built : {0} -> {1}",new Object[] {filtered,json});
		return json;
	}
	
	public NonBlankStringMap map() {
		if(map == null)
			map = new NonBlankStringMap();
		return map;
	}
	
	public JsonBuilder clear() {
		if(map != null)
			map.clear();
		return this;
	}
}
