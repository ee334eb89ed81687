/*
 * Holds string constants naming formats; the private constructor blocks instantiation.
 */
package ci.gouv.dgbf.extension.core.enumeration;

public class StringFormatCode {

    public final static String JSON = "JSON";
	public final static String NONE = "AUCUN";

    private StringFormatCode(){}

}
