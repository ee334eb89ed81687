/*
 * Static helpers for null-tolerant checks on booleans, strings, numbers, arrays and collections,
 * conditional execution of callbacks, French-locale number and month formatting, reflective field
 * access, conditional exception throwing, list batching and JSON conversion. Most methods treat a
 * null argument as empty or false rather than failing, and many are built on each other:
 * getOrDefaultIfNull delegates to getByCondition, and the runIf methods delegate to runIfTrue. A
 * lazily created number format, month-name set and date symbols are kept in static fields shared
 * by every caller. The two fluent argument classes carry the options read by concatenate and
 * doThrow. Reflection and JSON parsing failures are wrapped in CoreRuntimeException, while jsonify
 * and runAndLogWhenException log instead of throwing.
 */
package ci.gouv.dgbf.extension.core;

import ci.gouv.dgbf.extension.core.segregation.AsStringifyable;
import ci.gouv.dgbf.extension.core.segregation.CodableByString;
import ci.gouv.dgbf.extension.core.segregation.NamableByString;

import jakarta.faces.model.SelectItem;
import jakarta.json.bind.Jsonb;
import jakarta.json.bind.JsonbBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import org.apache.commons.lang3.reflect.FieldUtils;

public class Core {
	
	/**
	 * Shared by runAndLogWhenException and jsonify to report caught exceptions.
	 */
	static final Logger LOGGER = Logger.getLogger(Core.class.getName());

	/** La dot de constructeur caché afin d'empêcher l'instantiation de cette classe. Les services/opérations de cette classe agissant sur des instances passés en paramètre */
	private Core() {}
	
	/**
	 * Verifie si une valeur est vraie
	 */
    public static boolean isTrue(Boolean value) {
        // Comparing through Boolean.TRUE avoids unboxing, so a null value gives false instead of a
        // NullPointerException.
        return Boolean.TRUE.equals(value);
    }

    /**
     * Verifie si une valeur n'est pas vraie
     */
    public static boolean isNotTrue(Boolean value) {
        // Null counts as not true, so this returns true for both false and null.
        return !isTrue(value);
    }


	/**
	 * Vérifie si la chaîne de caractères ne contient aucune valeur contenu dans une autre donnée
	 */
    public static boolean isStringDoesNotContains(String string,Set<String> strings) {
    	// A null string is reported as containing nothing, and a null or empty set also yields
    	// true.
    	if(string == null)
    		return true;
    	for(String index : Optional.ofNullable(strings).orElse(Set.of()))
			if(string.contains(index))
				return false;
		return true;
	}

	/**
	 * Vérifie si la chaîne de caractères ne contient aucune valeur contenu dans une autre donnée
	 */
	public static boolean isStringDoesNotContains(String string,String...strings) {
		return isStringDoesNotContains(string, new HashSet<String>(Arrays.asList(Optional.ofNullable(strings).orElse(Constant.EMPTY_STRING_ARRAY))));
	}

	/**
	 * Ajout un / si et seulement si la chaîne de caractères ne se termine pas par /.
	 * Si la chaîne de caractères est null la chaîne devient /.
	 */
	public static String appendSlashIfDoNotEndsWith(String string) {
		// Null becomes the empty string, so the result is "/"; "a/b" becomes "a/b/" while "a/" is
		// returned unchanged.
		string = getOrDefaultIfNull(string, "");
		if(!string.endsWith("/")) {
			string += "/";
		}
		return string;
	}
	
	public static String removeSlashAtEnd(String string) {
		// The regex is anchored to the end and matches one character, so only one trailing slash
		// goes: "a//" gives "a/", and null gives "".
		return Optional.ofNullable(string).orElse("").replaceAll("/$", "");
	}

	/**
	 * Compte le nombre de booléens vrais
	 */
	public static int sumBooleans(Collection<Boolean> booleans) {	
		// Null elements add 0, so [true, null, false, true] sums to 2; a null collection gives 0.
		return Optional.ofNullable(booleans).orElse(List.of()).stream().collect(Collectors.summingInt(input -> input != null && Boolean.TRUE.equals(input) ? 1 : 0));
	}
	
	/**
	 * Compte le nombre de booléens vrais
	 */
	public static int sumBooleans(Boolean...booleans) {	
		// A null or empty array short-circuits to 0 before the list is built.
		return isArrayEmpty( booleans) ? 0 : sumBooleans(Arrays.asList(booleans));
	}
	
	/**
	 * Verifie si une valeur est null
	 */
	public static boolean isNull(Object value) {
		return value == null;
	}
	
	/**
	 * Verifie si une valeur n'est pas null
	 */
	public static boolean isNotNull(Object value) {
		return value != null;
	}
	
	/**
	 * Retourne une valeur en fonction d'une condition booléenne
	 */
	public static <T> T getByCondition(boolean condition,T valueWhenTrue,T valueWhenFalse) {
		if(condition)
			return valueWhenTrue;
		return valueWhenFalse;
	}
	
	/**
	 * Vérifie si une valeur entière est 0
	 */
	public static boolean isIntegerZero(long value) {
		return value == 0l;
	}
	
	/**
	 * Vérifie si une valeur entière est 0
	 */
	public static boolean isIntegerZero(int value) {
		// The int is widened to long for the comparison, so the result matches the long overload.
		return value == 0l;
	}
	
	/**
	 * Vérifie si une valeur entière n'est pas 0
	 */
	public static boolean isIntegerNotZero(long value) {
		return !isIntegerZero(value);
	}
	
	/**
	 * Vérifie si une valeur entière n'est pas 0
	 */
	public static boolean isIntegerNotZero(int value) {
		return !isIntegerZero(value);
	}
	
	public static boolean isStringBlank(String string) {
		// isBlank also treats whitespace-only text such as " \t" as blank, alongside null and "".
		return string == null || string.isBlank();
	}
	
	public static String getOrNullifyIfStringBlank(String string) {
		return isStringBlank(string) ? null : string;
	}
	
	public static int getArrayLength(Object[] array) {
		// A null array is replaced by Constant.EMPTY_OBJECT_ARRAY before its length is read.
		return Optional.ofNullable(array).orElse(Constant.EMPTY_OBJECT_ARRAY).length;
	}
	
	public static int getArrayLength(byte[] array) {
		return Optional.ofNullable(array).orElse(Constant.PRIMITIVES_BYTES_ARRAY).length;
	}
	
	public static String formatStringIfAllNotNull(String format,Object...objects) {
		// Formatting happens only with complete data: ("%s-%s", "a", null) gives null, as do a
		// null or empty argument array.
		return objects == null || objects.length == 0 || isAtLeastOneNull(objects) ? null 
				: String.format(format, objects);
	}
	
	/**
	 * Vérifier si une collection est vide
	 */
	public static boolean isCollectionEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}
	
	/**
	 * Vérifier si une collection n'est pas vide
	 */
	public static boolean isCollectionNotEmpty(Collection<?> collection) {
		return !isCollectionEmpty(collection);
	}
	
	/**
	 * Vérifier si la taille d'une collection dépasse 1
	 */
	public static boolean isCollectionSizeGreaterThanOne(Collection<?> collection) {
		// A null collection is never counted as larger than one.
		return collection != null && collection.size() > 1;
	}
	
	public static <T> boolean isArrayEmpty(T...input) {	
		return input == null || input.length == 0;
	}
	
	public static <T> Set<T> getSet(List<T> instances) {
		if(instances == null)
			return Set.of();
		// The LinkedHashSet drops duplicates and keeps first-occurrence order, so [b, a, b] gives
		// [b, a]; null gives the immutable Set.of().
		return new LinkedHashSet<>(instances);
	}
	
	public static <T> Set<T> getLinkedHashSet(Set<T> set) {
		if(set == null)
			return new LinkedHashSet<>();
		// An existing LinkedHashSet is returned as is, so later changes through the result also
		// change the argument; other sets are copied.
		if(set instanceof LinkedHashSet)
			return set;
		return new LinkedHashSet<>(set);
	}
	
	/**
	 * Created on first use by getDecimalFormat and reached only through the synchronized
	 * formatNumber.
	 */
	static DecimalFormat decimalFormat;	
	/**
	 * Synchronized because DecimalFormat is not thread-safe and its lazy creation in
	 * getDecimalFormat must not interleave between threads.
	 */
	public static synchronized String formatNumber(Number number) {
		if(number == null)
			return "";
		// Null yields an empty string rather than "null".
		return getDecimalFormat().format(number);
	}
	
	private static DecimalFormat getDecimalFormat() {
		if(decimalFormat == null) {
			// The French instance is cast to DecimalFormat and given a plain space as grouping
			// separator, so 1234567.5 is formatted as "1 234 567,5".
			decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.FRENCH);
			DecimalFormatSymbols decimalFormatSymbols = decimalFormat.getDecimalFormatSymbols();
			decimalFormatSymbols.setGroupingSeparator(' ');
			// getDecimalFormatSymbols hands back a copy, so the modified symbols must be set back
			// for the separator to take effect.
			decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
		}
		return decimalFormat;
	}
	
	public static String getMonthName(int index) {
		// Indexes run from 0 for January to 11 for December; the check is needed because getMonths
		// returns thirteen entries.
		if(index >= 0 && index <= 11)
			return getDateFormatSymbols().getMonths()[index];
		throw new IllegalArgumentException(String.format("L'index(%s) doit être compris entre 0 et 11.", index));
	}
	
	/**
	 * Filled once by getMontshNames; the same mutable set instance is then returned to every
	 * caller.
	 */
	static Set<String> monthsNames;
	
	public static Set<String> getMontshNames() {
		if(monthsNames == null)
			monthsNames = new LinkedHashSet<>(Arrays.stream(getDateFormatSymbols().getMonths(), 0, 12).toList());
		return monthsNames;
	}
	
	static DateFormatSymbols dateFormatSymbols;
	
	private static DateFormatSymbols getDateFormatSymbols() {
    	if(dateFormatSymbols == null)
    		dateFormatSymbols = new DateFormatSymbols(Locale.FRENCH);
    	return dateFormatSymbols;
    }
	
	public static int getPrimitive(Integer integer) {
		// Null maps to 0, so callers can do arithmetic without unboxing checks.
		if(integer == null)
			return 0;
		return integer;
	}
	
	public static long getPrimitive(Long aLong) {
		if(aLong == null)
			return 0l;
		return aLong;
	}
	
	public static <T> T getOrDefaultIfNull(T object,T defaultObject) {
		// Both arguments are evaluated before the call, so the default is built even when it is
		// not used.
		return getByCondition(object == null, defaultObject, object);
	}
	
	public static String getOrDefaultIfBlank(String string,String defaultString) {
		// Blank covers null, empty and whitespace-only strings, all of which give the default.
		return getByCondition(isStringBlank(string), defaultString, string);
	}
	
	public static <T> List<T> getListFromArray(T...array) { 
		if(array == null)
			return Collections.emptyList();
		// Arrays.asList is a fixed-size view backed by the array, so writes through either side
		// are visible in the other; null gives an immutable empty list.
		return Arrays.asList(array);
	}
	
	public static <T> Set<T> getSetFromArray(T...array) { 
		if(array == null)
			return Collections.emptySet();
		// Unlike getListFromArray, this copies the array, removing duplicates while keeping their
		// first position.
		return new LinkedHashSet<>(Arrays.asList(array));
	}
	
	public static Set<String> getSetFromNonBlankStringOrNull(String object) {
		if(isStringBlank(object))
			return Constant.EMPTY_STRINGS_SET;
		return getSetFromArray(object);
	}
	
	public static boolean isAllNull(Object...objects) {
		// True for a null or empty array as well as for one holding only nulls.
		return Arrays.asList(Optional.ofNullable(objects).orElseGet(() -> Constant.EMPTY_OBJECT_ARRAY)).stream().filter(object -> object != null).findFirst().isEmpty();
	}
	
	public static boolean isAllStringsBlank(String...strings) {
		// Counts non-blank entries, so a null array, an empty array or ["", " ", null] all give
		// true.
		return Arrays.asList(Optional.ofNullable(strings).orElseGet(() -> Constant.EMPTY_STRING_ARRAY)).stream().filter(string -> !isStringBlank(string)).count() == 0;
	}
	
	public static boolean isAtLeastOneNull(Object...objects) {
		// A null or empty array gives false because there is no element to be null.
		return Arrays.asList(Optional.ofNullable(objects).orElseGet(() -> Constant.EMPTY_OBJECT_ARRAY)).stream().filter(object -> object == null).count() > 0;
	}
	
	public static Field getField(Class<?> klass,String name) {
		// With forceAccess set, FieldUtils looks through the class, its superclasses and
		// interfaces, including non-public fields, and returns null when nothing matches.
		return FieldUtils.getField(klass, name, true);
	}
	
	public static Object getFieldValue(Class<?> klass,String name) {
		try {
			// Reads a static field declared on klass itself; any failure is rethrown as
			// CoreRuntimeException.
			return FieldUtils.readDeclaredStaticField(klass,name,true);
		} catch (Exception exception) {
			throw new CoreRuntimeException(exception);
		}
	}
	
	public static void setFieldValue(Object object,Field field,Object valueToSet) {
        // A null target object is silently ignored, leaving the field untouched.
        if(object != null)
        	try {
				// forceAccess true lets private fields be written.
				FieldUtils.writeField(field, object, valueToSet,true);
			} catch (Exception exception) {
				throw new CoreRuntimeException(exception);
			}
	}
	
	public static boolean or(Boolean...values) {
		return Stream.of(Optional.ofNullable(values).orElse(Constant.EMPTY_BOOLEAN_ARRAY)).anyMatch(value -> value);
	}
	
	public static boolean and(Boolean...values) {
		// An empty or null array is answered with false explicitly, because allMatch on an empty
		// stream would give true.
		return isArrayEmpty( values) ? Boolean.FALSE : Stream.of(Optional.ofNullable(values).orElse(Constant.EMPTY_BOOLEAN_ARRAY)).allMatch(value -> value);
	}
	
	public static <T> List<String> getStringValuesFromInstances(Collection<T> instances,Function<T,String> stringValueGetter) {
		// Order and duplicates are kept, and toList returns an unmodifiable list; a null
		// collection gives an empty list.
		return Optional.ofNullable(instances).orElse(Set.of()).stream().map(stringValueGetter::apply).toList();
	}
	
	public static <T> Set<String> getDistinctStringValuesFromInstances(Collection<T> instances,Function<T,String> stringValueGetter) {
		// Duplicates are removed keeping first-occurrence order, through getSet.
		return getSet(getStringValuesFromInstances(instances, stringValueGetter));
	}
	
	public static String getCode(Object object) {
		if(object == null)
			return "";
		// Only CodableByString objects supply a code; null and every other object give "".
		if(object instanceof CodableByString)
			return ((CodableByString)object).getCode();
		return "";
	}
	
	public static String getName(Object object,String nullValue) {
		if(object == null)
			return nullValue;
		String name = null;
		if(object instanceof NamableByString)
			name = ( (NamableByString) object).getName();
		// SelectItem is checked second, so an object that is both gets its label; toString is used
		// when neither applies or both give null.
		if(object instanceof SelectItem)
			name = ( (SelectItem) object).getLabel();
		if(name == null) {
			name = object.toString();
		}
			
		return name;
	}
	
	public static String getName(Object object) {
		return getName(object, "");
	}
	
	public static String getAsString(Object object,String nullValue) {
		if(object == null)
			return nullValue;
		String asString = null;
		// Priority is getAsString, then the getName chain, which itself ends at toString.
		if(object instanceof AsStringifyable)
			asString = ( (AsStringifyable) object).getAsString();
		if(asString == null)
			asString = getName(object,nullValue);
		return asString;
	}
	
	public static String getAsString(Object object) {
		return getAsString(object, "");
	}
	
	/**
	 * A static field named fieldName, when present, supplies the text; otherwise the simple name
	 * is used, so a class Budget without NAME gives "Budget".
	 */
	static String getHumanReadableClassName(Class<?> klass,String fieldName) {
		Field field = getField(klass, fieldName);
		if(field == null)
			return klass.getSimpleName();
		// The field value is cast to String, so that field must hold a String.
		return (String) getFieldValue(klass, fieldName);
	}
	
	public static String getHumanReadableClassName(Class<?> klass) {
		return getHumanReadableClassName(klass, "NAME");
	}
	
	public static String getHumanReadableClassPluralName(Class<?> klass) {
		return getHumanReadableClassName(klass, "PLURAL_NAME");
	}
	
	public static boolean isAnyBooleanClass(Class<?> klass) {
		return Boolean.class.equals(klass) || Boolean.TYPE.equals(klass);
	}
	
	public static Boolean getBooleanFromString(String input) {
		// Blank input gives Constant.NULL_BOOLEAN; otherwise Boolean.valueOf is true only for
		// "true" in any case, so "yes" gives false.
		return isStringBlank(input) ? Constant.NULL_BOOLEAN : Boolean.valueOf(input);
	}
	
	public static void runIfTrue(Boolean condition,Runnable runnable) {
		// A null condition does not run the runnable.
		if(Boolean.TRUE.equals(condition))
			runnable.run();
    }
	
	public static void runIfFalse(Boolean condition,Runnable runnable) {
        // Runs for false and for null, the exact complement of runIfTrue.
        if(!Boolean.TRUE.equals(condition))
        	runnable.run();
    }
	
	public static void runIfNull(Object object,Runnable runnable) {
		runIfTrue(object == null, runnable);
	}
	
	public static void runIfNotNull(Object object,Runnable runnable) {
		runIfTrue(object != null, runnable);
	}
	
	public static void runIfStringBlank(String string,Runnable runnable) {
		runIfTrue(isStringBlank(string), runnable);
	}
	
	public static void runIfStringNotBlank(String string,Runnable runnable) {
		runIfTrue(!isStringBlank(string), runnable);
	}
	
	public static void runIfCollectionEmpty(Collection<?> collection,Runnable runnable) {
		runIfTrue(isCollectionEmpty(collection), runnable);
	}
	
	public static void runIfCollectionNotEmpty(Collection<?> collection,Runnable runnable) {
		runIfTrue(isCollectionNotEmpty(collection), runnable);
	}
	
	public static void runIfIntegerZero(int integer,Runnable runnable) {
		runIfTrue(isIntegerZero(integer), runnable);
	}
	
	public static void runIfIntegerZero(long integer,Runnable runnable) {
		runIfTrue(isIntegerZero(integer), runnable);
	}
	
	public static void runIfIntegerNotZero(int integer,Runnable runnable) {
		runIfTrue(isIntegerNotZero(integer), runnable);
	}
	
	public static void runIfIntegerNotZero(long integer,Runnable runnable) {
		runIfTrue(isIntegerNotZero(integer), runnable);
	}
	
	@SafeVarargs
	public static <T> Consumer<T> combineConsumers(Consumer<T>...consumers) {			
		// The no-op consumer seeds the reduction, so zero consumers give a no-op and the given
		// ones run left to right.
		return Arrays.stream(consumers).reduce(new Consumer<T>() {@Override public void accept(T t) {}}, Consumer::andThen);
	}
	
	@SafeVarargs
	public static <T> Consumer<T> combineConsumersTo(Consumer<T> consumer,Consumer<T>...consumers) {
		Consumer<T> combinedConsumers = combineConsumers(consumers);
		// The single consumer runs before the array's consumers; when it is null only the combined
		// array remains.
		return Optional.ofNullable(consumer).map(x -> combineConsumers(x,combinedConsumers)).orElse(combinedConsumers);
	}
	
	public static <T> Collection<T> getOrNullifyIfCollectionEmpty(Collection<T> collection) {
		return isCollectionEmpty(collection) ? null : collection;
	}
	
	public static <T extends Enum<T>> T getEnumerationValueByName(Class<T> klass,String name) {
		// Matching on name() is exact and case-sensitive, and an unknown or blank name gives null
		// rather than the exception Enum.valueOf would throw.
		if(isStringBlank(name))
			return null;
		for(T index : klass.getEnumConstants())
			if(index.name().equals(name))
				return index;
		return null;
	}
	
	public static <I,O> O applyFunction(Function<I, O> function,I input,O nullValue) {
		// nullValue is returned both when the function is missing and when it returns null.
		O output = null;
		if(function != null)
			output = function.apply(input);
		if(output == null)
			output = nullValue;
		return output;
	}
	
	public static <I,O> O applyFunction(Function<I, O> function,I input) {
		return applyFunction(function, input,null);
	}
	
	public static <I> void acceptConsumer(Consumer<I> consummer,I input) {	
		if(consummer != null)
			consummer.accept(input);
	}
	
	public static <I,J> void acceptConsumer(BiConsumer<I,J> consummer,I param1,J param2) {	
		if(consummer != null)
			consummer.accept(param1,param2);
	}
	
	public static <T> T getSupplierValue(Supplier<T> supplier,T defaultValue) {
		if(supplier == null)
			return defaultValue;
		// A supplier that returns null also yields the default.
		return getOrDefaultIfNull(supplier.get(), defaultValue);
	}
	
	public static <T> boolean isCollectionContains(Collection<T> collection,T item) {
		// A null or empty collection gives false without calling contains.
		return !isCollectionEmpty(collection) && collection.contains(item);
	}
	
	public static <T> boolean isCollectionDoesNotContain(Collection<T> collection,T item) {
		return !isCollectionContains(collection, item);
	}
	
	public static <T> T getFirstFromCollection(Collection<T> collection) {
		// The first element follows the collection's iteration order, which for an unordered set
		// is not defined.
		return isCollectionEmpty(collection) ? null : collection.iterator().next();
	}
	
	public static String concatenate(ConcatenateArguments arguments) {	
		if(arguments == null || isCollectionEmpty(arguments.strings))
			return "";
		
		Stream<String> stringsStream = arguments.strings.stream();		
		// Filters apply only when a flag is exactly TRUE, so null flags, as left by the list
		// constructor, keep every element.
		if(Boolean.TRUE.equals(arguments.excludeNull))
			stringsStream = stringsStream.filter(Objects::nonNull);
		if(Boolean.TRUE.equals(arguments.excludeBlank))
			stringsStream = stringsStream.filter(string -> !isStringBlank(string));
		
		// A null separator is treated as "", joining with nothing between items.
		return stringsStream.collect(Collectors.joining( Optional.ofNullable(arguments.separator).orElse("") ));
	}
	
	public static String concatenateWithSpaceSeparator(String...strings) {
		// Only nulls are removed because excludeBlank stays null, so ("a", "", "b") gives "a  b"
		// with two spaces.
		return concatenate(new ConcatenateArguments(Arrays.stream(strings).toList()).excludeNull(true).separator(" "));
	}
	
	public static boolean runAndLogWhenException(Runnable runnable) {	
		// A null runnable counts as success; a caught Exception is logged by its toString only,
		// and the method returns false.
		if(runnable == null)
			return true;
		
		try {
			runnable.run();
			return true;
		} catch (Exception exception) {
			LOGGER.severe(exception.toString());
			return false;
		}
	}
	
	/**
	 * Fluent accessors make each setter return this, allowing chains such as new
	 * ConcatenateArguments(list).separator(" ").
	 */
	@Getter @Setter @Accessors(fluent = true)
	public static class ConcatenateArguments {
		
		List<String> strings;
		String separator;
		Boolean excludeNull;
		Boolean excludeBlank;
		
		/**
		 * Only this constructor sets defaults; the list constructor leaves separator and both
		 * flags null, which concatenate reads as "" and no filtering.
		 */
		public ConcatenateArguments() {
			separator = "";
			excludeNull = true;
			excludeBlank = true;
		}
				
	    public ConcatenateArguments(List<String> strings) {
	    	this.strings = strings;
	    }
	}
	
	public static <T extends RuntimeException> void doThrow(DoThrowArguments<T> arguments) {
		// Steps run in order: argument check, validate, condition test, reflective creation, then
		// the throw.
		if(arguments == null)
			throw new IllegalArgumentException("Arguments lanceur du jetable requis");
		
		arguments.validate();
		
		// Only an explicit FALSE skips the throw; a null condition, as left by the two-argument
		// constructor, throws.
		if(arguments.isConditionFalse())
			return;
		
		T throwable;
		try {
			// Reflective failures, such as a class without a public String constructor, are
			// wrapped in CoreRuntimeException.
			throwable = arguments.instantiateThrowable();
		} catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException exception) {
			throw new CoreRuntimeException(exception);
		}
		throw throwable;
	}
	
	public static <T extends RuntimeException> void doThrowIfTrue(Class<T> throwableClass,String message,Boolean condition) {
		doThrow(new DoThrowArguments<T>(throwableClass, message).condition(condition));
	}
	
	public static <T extends RuntimeException> void doThrowIfNull(Class<T> throwableClass,String message,Object instance) {
		// The condition is computed before doThrow runs, and validation still fails on a missing
		// class or blank message even when the instance is non-null.
		doThrow(new DoThrowArguments<T>(throwableClass, message).condition(Objects.isNull(instance)));
	}
	
	public static <T extends RuntimeException> void doThrowIfBlank(Class<T> throwableClass,String message,String string) {
		doThrow(new DoThrowArguments<T>(throwableClass, message).condition(isStringBlank(string)));
	}
	
	public static void throwIllegalArgumentExceptionIfTrue(Boolean condition,String message) {
		// A null condition does not throw.
		if(Boolean.TRUE.equals(condition))
			throw new IllegalArgumentException(message);
	}
	
	public static void throwIllegalArgumentExceptionIfNull(Object instance,String message) {
		throwIllegalArgumentExceptionIfTrue(instance == null, message);
	}
	
	public static void throwIllegalArgumentExceptionIfStringBlank(String string,String message) {
		throwIllegalArgumentExceptionIfTrue(isStringBlank(string), message);
	}
	
	@Getter @Setter @Accessors(fluent = true)
	public static class DoThrowArguments<T extends RuntimeException> {
		
		Boolean condition;
		Class<T> throwableClass;
		String message;
		
		public DoThrowArguments() {
			condition = Boolean.TRUE;
		}
		
		public DoThrowArguments(Class<T> throwableClass,String message) {
			this.throwableClass = throwableClass;
			this.message = message;
		}
		
		/**
		 * Validation runs before the condition is tested, so a missing class or blank message
		 * fails even when nothing would be thrown.
		 */
		void validate() {
			if(throwableClass == null)
				throw new IllegalArgumentException("Classe du jetable requise");
			
			if(isStringBlank(message))
				throw new IllegalArgumentException("Mssage du jetable requis");
		}
		
		public boolean isConditionFalse() {
			return condition != null && !condition;
		}
		
		T instantiateThrowable() throws InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, NoSuchMethodException, SecurityException {
			// Requires a public constructor taking one String, which IllegalStateException, for
			// example, provides.
			return throwableClass.getConstructor(String.class).newInstance(message);
		}
	}
	
	@SuppressWarnings("unchecked")
	public static <T> T getOrInstantiateIfNull(T instance,Supplier<T> supplier) {
		// The one-element array serves as a mutable holder because the lambda cannot assign a
		// local; the supplier is called only when instance is null.
		Object[] ts = new Object[] {instance};
		Optional.ofNullable(instance)
			.ifPresentOrElse(i -> {}, () -> ts[0] = supplier.get());
		return (T) ts[0];
	}
	
	/* Batches */
	
	public static <T> List<List<T>> computeBatches(List<T> items, int size) {
		// The range uses ceiling division: 10 items with size 4 give (10+3)/4 = 3 batches, [0,4),
		// [4,8) and [8,10). The batches are subList views of the input, and size must be positive
		// since zero divides by zero.
		List<T> aItems = Optional.ofNullable(items).orElse(List.of());
        return IntStream.range(0, (aItems.size() + size - 1) / size)
                .mapToObj(i -> aItems.subList(i * size, Math.min((i + 1) * size, aItems.size())))
                .toList();
    }
	
	/* JSON */
	
	public static String jsonify(Object object) {
		// Null gives null rather than the JSON text "null".
		if(object == null)
			return null;
		String json = null;
		// A new Jsonb is built per call and closed by try-with-resources.
		try (Jsonb jsonb = JsonbBuilder.create()) {
			json = jsonb.toJson(object);
		} catch (Exception exception) {
			// The failure is logged with the object and exception instead of thrown, so null comes
			// back when toJson failed.
			LOGGER.log(Level.SEVERE, "Erreur lors de la jsonification de <<{0}>>. {1}",
					new Object[] {object, exception});
		}
		return json;
	}
	
	public static <T> T unjsonify(Class<T> klass,String json) {
		// The unchecked cast trusts that parsing with klass yields a T.
		return (T)unjsonify((Type)klass , json);
	}

    public static Object unjsonify(Type type, String json) {
    	if(type == null)
    		throw new IllegalArgumentException("La classe ne doit pas être nulle");
    	Object object = null;
    	// A null type fails first; blank JSON then gives null without parsing.
    	if(!isStringBlank(json)) {
    		try (Jsonb jsonb = JsonbBuilder.create()) {
    			object = jsonb.fromJson(json, type);
    		} catch (Exception exception) {
    			// The message carries both the JSON text and the target type, with the cause
    			// attached.
    			throw new CoreRuntimeException(String.format("Erreur lors de la déjsonification de <<%s>> en %s.",json,type), exception);
    		}
    	}
		return object;
	}
}
