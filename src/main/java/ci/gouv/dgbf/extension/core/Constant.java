/*
 * Shared constants: zero-length arrays, an unmodifiable empty set from Set.of() and a null
 * Boolean, reusable without allocating new instances.
 */
package ci.gouv.dgbf.extension.core;

import java.util.Set;

public class Constant {

	public final static String[] EMPTY_STRING_ARRAY = new String[0];
	public final static Object[] EMPTY_OBJECT_ARRAY = new Object[0];
	public final static byte[] PRIMITIVES_BYTES_ARRAY = new byte[0];
	public final static Set<String> EMPTY_STRINGS_SET = Set.of();
	public final static Boolean[] EMPTY_BOOLEAN_ARRAY = new Boolean[0];
	public final static Boolean NULL_BOOLEAN = null;

	/**
	 * The private constructor blocks instantiation, so members are reached statically.
	 */
	private Constant(){}

}
