package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;

import java.util.logging.Level;

@ApplicationScoped
public class StringHelper {

	private static final java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger(StringHelper.class.getName());

	/**
	 * Vérifier qu'une chaîne de caractères est vide ou non.
	 * 
	 * @param string à vérifier.
	 * @return vrai si la chaîne est nulle ou ne contient que des espaces, faux dans le cas contraire.
	 */
	public boolean isBlank(String string) {
		boolean result = Core.isStringBlank(string);
		LOGGER.log(Level.FINEST, "Est vide calculée. {0}", result);
		return result;
	}
}
