package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.util.Optional;
import java.util.logging.Level;

import org.eclipse.microprofile.config.ConfigProvider;

@ApplicationScoped
public class ConfigurationHelper {

	private final static java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger(ConfigurationHelper.class.getName());
	
	@Inject StringHelper stringHelper;
	
	/**
	 * Récupérer la valeur d'une variable de configuration avec une valeur par defaut.
	 * 
	 * @param <T> type de définition de la valeur.
	 * @param clazz de définition de la valeur.
	 * @param name de la variable de configuration.
	 * @param defaultValue valeut par défaut de la variable.
	 * @param loggableWhenNotPresent permet de spécifier si la propriété doit rendre log lorsque celle-ci n'a pas de valeur.
	 * @return la valeur ou la valeur par défaut.
	 */
	public <T> T getValue(Class<T> clazz,String name,T defaultValue,Boolean loggableWhenNotPresent) {
		if(clazz == null)
			throw new IllegalArgumentException("La classe est requise");
		// Both arguments are checked before the configuration is read; either failure throws
		// IllegalArgumentException.
		if(Boolean.TRUE.equals(stringHelper().isBlank(name)))
			throw new IllegalArgumentException("Le nom de la propriété est requis");
		// The configuration is looked up through ConfigProvider on every call rather than
		// injected. A present value that cannot be converted to clazz is not caught here.
		Optional<T> optional = ConfigProvider.getConfig().getOptionalValue(name, clazz);
		if(optional.isPresent())
			return optional.get();
		// Only an explicit TRUE logs; null, as passed by the shorter overload, stays silent.
		if(Boolean.TRUE.equals(loggableWhenNotPresent))
			LOGGER.log(Level.WARNING, "La propriété {0} pas été trouvée dans la configuration", name);
		// defaultValue may itself be null, in which case null is returned.
		return defaultValue;
	}
	
	/**
	 * Récupérer la valeur d'une variable de configuration avec une valeur par defaut.
	 * 
	 * @param <T> type de définition de la valeur.
	 * @param clazz de définition de la valeur.
	 * @param name de la variable de configuration.
	 * @param defaultValue valeut par défaut de la variable.
	 * @return la valeur ou la valeur par défaut.
	 */
	public <T> T getValue(Class<T> clazz,String name,T defaultValue) {
		return getValue(clazz, name, defaultValue, null);
	}
	
	/**
	 * Falls back to a plain instance when the field was not injected, such as when this class is
	 * created with new.
	 */
	StringHelper stringHelper() {
		if(stringHelper == null)
			stringHelper = new StringHelper();
		return stringHelper;
	}
}
