/*
 * Assembles a java.net.URI from parts set through fluent setters. build() passes each part through
 * its build* method. Scheme and host default to "http" and "localhost", and relative=true drops
 * scheme, host and port. Path and query come from the explicit strings, or else from the attached
 * path and query builders.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.Dependent;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Optional;

import lombok.Setter;
import lombok.experimental.Accessors;

@Dependent @Accessors(fluent = true,chain = true)
public class UriBuilder {
	
	private static final java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger(UriBuilder.class.getName());
	
	@Setter String scheme;
	@Setter String userInfo;
	@Setter String host;
	@Setter Integer port;
	@Setter String path;
	@Setter String query;
	@Setter String fragment;
	@Setter UriPathBuilder pathBuilder;
	@Setter UriQueryBuilder queryBuilder;
	@Setter Boolean relative;
	
	public URI build() {
		try {
			return new URI(buildScheme(scheme), userInfo, buildHost(host),Optional.ofNullable(buildPort(port)).orElse(-1), buildPath(path), buildQuery(query), fragment);
		} catch (URISyntaxException exception) {
			LOGGER.severe(exception.getMessage());
		}
		// Reached only after a URISyntaxException, which is logged at SEVERE rather than rethrown.
		return null;
	}
	
	public UriPathBuilder pathBuilder() {
		if(pathBuilder == null)
			pathBuilder = new UriPathBuilder();
		return pathBuilder;
	}
	
	public UriQueryBuilder queryBuilder() {
		if(queryBuilder == null)
			queryBuilder = new UriQueryBuilder();
		return queryBuilder;
	}
	
	String buildScheme(String scheme) {
		// Only Boolean.TRUE counts; a null relative is treated as absolute.
		if(Boolean.TRUE.equals(relative))
			return null;
		if(scheme == null)
			return "http";
		return scheme;
	}
	
	String buildHost(String host) {
		if(Boolean.TRUE.equals(relative))
			return null;
		if(host == null)
			return "localhost";
		return host;
	}
	
	Integer buildPort(Integer port) {
		if(Boolean.TRUE.equals(relative))
			return null;
		return port;
	}
	
	String buildPath(String path) {
		// An explicit path wins. pathBuilder is consulted only when it was set or created through
		// pathBuilder().
		if(path == null && pathBuilder != null)
			return pathBuilder.build();
		return path;
	}
	
	String buildQuery(String query) {
		if(query == null && queryBuilder != null)
			return queryBuilder.build();
		return query;
	}
}
