/*
 * Checks UriBuilder assembling scheme, host, port, path segments and query parameters, and checks
 * UriQueryBuilder on its own.
 */
package ci.gouv.dgbf.extension.core;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class UriBuilderTest {

	@Test
	void build() {
		// With nothing set, the builder defaults to http and localhost.
		assertEquals("http://localhost", Container.get(UriBuilder.class).build().toString());
		UriBuilder uriBuilder = Container.get(UriBuilder.class).scheme("https").host("exemple.ci").port(8443);
		// The blank segment is dropped, and the leading slash of the last segment does not double.
		uriBuilder.pathBuilder().list().addAll(List.of("api", " ", "/budgets"));
		uriBuilder.queryBuilder().map().put("a", List.of("1", "2"));
		uriBuilder.queryBuilder().map().put("b", List.of("3"));
		// A name with several values repeats once per value, in insertion order.
		assertEquals("https://exemple.ci:8443/api/budgets?a=1&a=2&b=3", uriBuilder.build().toString());
		// relative(true) leaves out the scheme, host and port.
		assertEquals("/api/budgets?a=1&a=2&b=3", uriBuilder.relative(true).build().toString());
	}

	@Test
	void queryWithQuestionMark() {
		UriQueryBuilder uriQueryBuilder = Container.get(UriQueryBuilder.class);
		uriQueryBuilder.setAppendQuestionMarkIfNotBlank(true);
		// An empty map builds null and a map holding only blank values builds an empty string; the
		// question mark appears only once a parameter remains.
		assertNull(uriQueryBuilder.build());
		uriQueryBuilder.map().put("q", List.of(" "));
		assertEquals("", uriQueryBuilder.build());
		uriQueryBuilder.map().put("q", List.of("x"));
		assertEquals("?q=x", uriQueryBuilder.build());
	}
}
