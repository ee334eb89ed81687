package ci.gouv.dgbf.extension.core.segregation;

/**
 * Objet ayant un nom.
 */
public interface NamableByString {

	String getName();

}
