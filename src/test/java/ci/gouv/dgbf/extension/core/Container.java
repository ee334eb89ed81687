package ci.gouv.dgbf.extension.core;

import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;

/** Conteneur Weld SE partagé par les tests, comme l'application qui injecte les aides ; fermé à l'arrêt de la JVM. */
final class Container {

	/**
	 * Initialized once when the class loads, so tests share beans instead of starting Weld each
	 * time.
	 */
	static final WeldContainer WELD = new Weld().initialize();

	static <T> T get(Class<T> klass) {
		return WELD.select(klass).get();
	}

	private Container() {}
}
