package ci.gouv.dgbf.extension.core.segregation;

/**
 * Objet ayant un code.
 */
public interface CodableByString {

	String getCode();

}
