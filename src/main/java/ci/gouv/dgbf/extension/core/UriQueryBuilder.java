/*
 * Builds a query string from the filtered content of a lazily created NonBlankStringMap. A key
 * with several values becomes repeated name=value pairs, and all pairs are joined with "&". For
 * example, {a:[1,2], b:[3]} gives "a=1&a=2&b=3". Pair order follows the map returned by filter(),
 * and build() returns null until map() has been called.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.Dependent;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.Setter;

@Dependent
public class UriQueryBuilder {
	
	private static final java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger(UriQueryBuilder.class.getName());

	/**
	 * Defaults to false, so "?" is added only when the caller sets it.
	 */
	@Getter @Setter boolean appendQuestionMarkIfNotBlank;
	NonBlankStringMap map;
	
	public String build() {
		if(map == null) {
			LOGGER.finest("Map is null");
			return null;
		}
		Map<String,List<String>> filtered = map.filter();
		String query = concatenate(filtered.entrySet().stream().map(entry -> stringfy(entry.getKey(),entry.getValue())).toList());
		// The "?" is added only to a query that is not blank, so an empty map does not produce a
		// lone "?".
		if(!Core.isStringBlank(query) && appendQuestionMarkIfNotBlank)
			query = "?" + query;
		LOGGER.log(Level.FINEST,"Query built : {0} -> {1}",new Object[] {filtered,query});
		return query;
	}
	
	public NonBlankStringMap map() {
		if(map == null)
			map = new NonBlankStringMap();
		return map;
	}
	
	public UriQueryBuilder clear() {
		if(map != null)
			map.clear();
		return this;
	}
	
	String stringfy(String name,List<String> values) {
		// Values are inserted as given, with no encoding, by String.format.
		return values.stream().map(v -> String.format("%s=%s", name,v)).collect(Collectors.joining("&"));
	}
	
	String concatenate(Collection<String> strings) {
		return strings.stream().collect(Collectors.joining("&"));
	}
}
