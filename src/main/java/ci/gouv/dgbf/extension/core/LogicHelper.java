/*
 * Computes a logical or of two booleans and logs both inputs and the result at FINER, for example
 * false or true -> true.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;

import java.util.logging.Level;

@ApplicationScoped
public class LogicHelper {

	private static final java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger(LogicHelper.class.getName());
	
	public boolean or(boolean condition1,boolean condition2) {
		boolean result = condition1 || condition2;
		LOGGER.log(Level.FINER,"Ou évalué. {0} ou {1} -> {2}", new Object[] {condition1,condition2,result});
		return result;
	}
}
