package ci.gouv.dgbf.extension.core.segregation;

/**
 * Objet ayant une valeur en chaîne de caractères.
 */
public interface AsStringifyable {

	String getAsString();

}
