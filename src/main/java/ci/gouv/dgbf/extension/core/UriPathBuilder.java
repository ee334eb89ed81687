/*
 * Builds a URI path from the entries that list.getValid() returns from a lazily created
 * NonBlankStringList. Each segment gets a leading "/" if it lacks one, and the segments are joined
 * with nothing between them. For example, ["api", "/v1"] gives "/api/v1". build() returns null
 * until list() has been called.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.Dependent;

import java.util.Collection;
import java.util.List;
import java.util.logging.Level;
import java.util.stream.Collectors;

@Dependent
public class UriPathBuilder {

	private static final java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger(UriPathBuilder.class.getName());
	
	NonBlankStringList list;
	
	public String build() {
		if(list == null) {
			LOGGER.fine("List is null");
			return null;
		}
		List<String> filtered = list.getValid();
		String path = concatenate(filtered.stream().map(this::normalize).toList());
		LOGGER.log(Level.FINE,"Path built : {0} -> {1}",new Object[] {filtered,path});
		return path;
	}
	
	public NonBlankStringList list() {
		if(list == null)
			list = new NonBlankStringList();
		return list;
	}
	
	public UriPathBuilder clear() {
		if(list != null)
			list.clear();
		return this;
	}
	
	String normalize(String path) {
		// Only the leading slash is handled, so a segment ending in "/" such as "a/" still yields
		// "/a/".
		if(path.startsWith("/"))
			return path;
		return "/" + path;
	}
	
	String concatenate(Collection<String> strings) {
		return strings.stream().collect(Collectors.joining());
	}
	
}
