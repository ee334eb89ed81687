/*
 * Checks HttpClientHelper.send against a local JDK HttpServer: the response comes back with its
 * status and body, a failure to connect surfaces as CoreRuntimeException, and null arguments
 * surface as IllegalArgumentException.
 */
package ci.gouv.dgbf.extension.core;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.http.HttpResponse.BodyHandlers;

import org.junit.jupiter.api.Test;

class HttpClientHelperTest {

	@Test
	void send() throws IOException {
		HttpClientHelper httpClientHelper = Container.get(HttpClientHelper.class);
		// Port 0 lets the system pick a free port, which is read back from the server address to
		// build the request URI.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/budgets", exchange -> {
			byte[] body = "ok".getBytes();
			// A 201 status comes back unchanged, as the assertion below checks.
			exchange.sendResponseHeaders(201, body.length);
			try (OutputStream output = exchange.getResponseBody()) {
				output.write(body);
			}
		});
		server.start();
		HttpRequest request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + server.getAddress().getPort() + "/budgets")).build();
		try {
			HttpResponse<String> response = httpClientHelper.send(request, BodyHandlers.ofString());
			assertEquals(201, response.statusCode());
			assertEquals("ok", response.body());
		} finally {
			server.stop(0);
		}
		// The server is stopped by now, so the same request cannot connect and the failure is
		// wrapped in CoreRuntimeException.
		assertThrows(CoreRuntimeException.class, () -> httpClientHelper.send(request, BodyHandlers.ofString()));
		assertThrows(IllegalArgumentException.class, () -> httpClientHelper.send(null, BodyHandlers.ofString()));
		assertThrows(IllegalArgumentException.class, () -> httpClientHelper.send(request, null));
	}
}
