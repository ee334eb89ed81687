package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;

import java.util.logging.Level;

@ApplicationScoped
public class NumberHelper {

	private static final java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger(NumberHelper.class.getName());

	/**
	 * Formater un nombre en français, les milliers séparés par un espace.
	 * 
	 * @param number à formater.
	 * @return le nombre formaté ou une chaîne vide lorsque le nombre est null.
	 */
	public String format(Number number) {
		String result = Core.formatNumber(number);
		LOGGER.log(Level.FINER, "Nombre formaté. {0} -> {1}", new Object[] {number,result});
		return result;
	}
}
