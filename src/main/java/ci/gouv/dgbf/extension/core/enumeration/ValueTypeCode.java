/*
 * Holds the code strings that ValueType entries carry and that getByCode matches against.
 */
package ci.gouv.dgbf.extension.core.enumeration;

public class ValueTypeCode {

    public final static String STRING = "CHAINE_CARACTERES";
    public final static String INTEGER = "ENTIER";
    public final static String BOOLEAN = "BOOLEAN";
    public final static String MAP = "CARTE";

    private ValueTypeCode(){}

}
