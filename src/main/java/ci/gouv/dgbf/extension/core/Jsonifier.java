/*
 * Converts objects to JSON text and back with Jakarta JSON Binding. Each call creates its own
 * Jsonb instance and closes it through try-with-resources.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.json.bind.Jsonb;
import jakarta.json.bind.JsonbBuilder;

import java.util.logging.Level;

@ApplicationScoped
public class Jsonifier {

	private static final java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger(Jsonifier.class.getName());
	
	public String jsonify(Object object) {
		if(object == null) {
			LOGGER.log(Level.FINE,"Object is null");
			return null;
		}
		String json;
		try (Jsonb jsonb = JsonbBuilder.create()) {
			json = jsonb.toJson(object);
		} catch (Exception exception) {
			LOGGER.log(Level.SEVERE, String.format("Erreur lors de la jsonification de <<%s>>", object));
			json = null;
		}
		LOGGER.log(Level.FINER,"Objet jsonifié. {0} -> {1}", new Object[] {object,json});
		return json;
	}
	
	public <T> T unjsonify(Class<T> klass,String json) {
		if(klass == null)
			throw new IllegalArgumentException("La classe ne doit pas être nulle");
		T object;
		// A null text yields null without any parsing, but a null class is rejected first.
		if(json == null)
			object = null;
		else {
			try (Jsonb jsonb = JsonbBuilder.create()) {
				object = jsonb.fromJson(json, klass);
			} catch (Exception exception) {
				throw new CoreRuntimeException(String.format("Erreur lors de la déjsonification de <<%s>> en %s", json,klass),exception);
			}
		}
		LOGGER.log(Level.FINER,"Json déjsonifié. {0} -> {1}", new Object[] {json,object});
		return object;
	}
}
