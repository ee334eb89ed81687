/*
 * Lists value types, each pairing a code from ValueTypeCode with a display label, and turns raw
 * strings into typed values according to the type.
 */
package ci.gouv.dgbf.extension.core.enumeration;

import java.util.stream.Stream;

import lombok.Getter;

@Getter
public enum ValueType {

    STRING(ValueTypeCode.STRING,"Chaine de caractères"),
    INTEGER(ValueTypeCode.INTEGER,"Entier"),
    BOOLEAN(ValueTypeCode.BOOLEAN,"Booléen"),
    MAP(ValueTypeCode.MAP,"Carte")
    ;

    private String code;
    private String name;

    ValueType(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Only INTEGER and BOOLEAN convert: "12a" makes parseInt throw NumberFormatException, and any
     * text other than "true" (case ignored) becomes false; STRING and MAP return the input
     * unchanged.
     */
    public Object parse(String string){
        if(INTEGER.equals(this))
            return Integer.parseInt(string);
        if(BOOLEAN.equals(this))
            return Boolean.parseBoolean(string);
        return string;
    }

    /**
     * A null type passes the string through as is.
     */
    public static Object parse(String string,ValueType valueType){
        return valueType == null ? string : valueType.parse(string);
    }

    public String toString(){
        return name;
    }

    /**
     * A null or unknown code matches nothing and throws IllegalArgumentException.
     */
    public static ValueType getByCode(String code) {
        return Stream.of(values()).filter(valueType -> valueType.getCode().equals(code)).findFirst().orElseThrow(IllegalArgumentException::new);
    }

}
