package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;

import java.io.IOException;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.logging.Level;

@ApplicationScoped
public class HttpClientHelper {

	private static final java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger(HttpClientHelper.class.getName());

	HttpClient client;

	/**
	 * The client is created on the first send and reused for every later request.
	 */
	HttpClient client() {
		if(client == null) {
			client = HttpClient.newHttpClient();
			LOGGER.log(Level.CONFIG,"Client http créé.");
		}
		return client;
	}

	<T> void validate(HttpRequest request,HttpResponse.BodyHandler<T> handler) {
		if(request == null)
			throw new IllegalArgumentException("La requête ne doit pas être nul");
		if(handler == null)
			throw new IllegalArgumentException("Le gestionnaire de contenu de la résponse ne doit pas être nul");
		LOGGER.log(Level.FINER,"Requête et gestionnaire de contenu de réponse validé");
	}

	/**
	 * Cette méthode permet d'envoyer une requête HTTP et de récupérer la réponse
	 *
	 * @param <T> type de la réponse
	 * @param request requête
	 * @param handler gestionnaire de contenu de la réponse
	 * @return réponse
	 * @throws IllegalArgumentException si la requête ou le gestionnaire de contenu de la
	 * 							    réponse est nul
	 * @throws CoreRuntimeException si une erreur d'entrées/sorties ou une interruption
	 * 							    est survenue
	 */
	public <T> HttpResponse<T> send(HttpRequest request, HttpResponse.BodyHandler<T> handler){
		validate(request, handler);

	    HttpResponse<T> response;
		try {
			response = client().send(request,handler);
		} catch (IOException exception) {
			// Checked exceptions are wrapped in an unchecked one whose message carries the request
			// URI.
			throw new CoreRuntimeException(String.format("Une erreur d'entrées sorties est survenue. %s", request.uri()), exception);
		} catch (InterruptedException exception) {
			// Wrapping the InterruptedException would hide the interruption, so the thread's
			// interrupt flag is set again for callers further up.
			Thread.currentThread().interrupt();
			throw new CoreRuntimeException(String.format("Une interruption est survenue. %s", request.uri()), exception);
		}

		LOGGER.log(Level.FINER,"Requête envoyée.");
		return response;
	}
}
