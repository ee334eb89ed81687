package ci.gouv.dgbf.extension.core;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.function.Consumer;
import java.util.logging.Level;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * Cette classe encapsule un tableau à la manière d'un conteneur.
 *
 */
public class ArrayContainer {
	
	@Getter private Object[] array;
	/**
	 * Position of the next element to read. It starts at 0 and only moves forward, and it can pass
	 * the array length; after that, every read gives null.
	 */
	@Getter int index;
	ArrayHelper arrayHelper;
	NumberHelper numberHelper;
	TimeHelper timeHelper;
	
	/**
	 * Initialiser la source.
	 * 
	 * @param array à encapsuler.
	 */
	public ArrayContainer(Object[] array,ArrayHelper arrayHelper,NumberHelper numberHelper,TimeHelper timeHelper) {
		// The array is kept by reference, not copied, so later writes to it by the caller are seen
		// by the getters.
		this.array = array;
		this.arrayHelper = arrayHelper;
		this.numberHelper = numberHelper;
		this.timeHelper = timeHelper;
	}
	
	/**
	 * Returns the current element as clazz and advances the position by exactly one on every path.
	 * Calls therefore stay aligned with the array even when an element is null, unsupported or of
	 * another type. A mismatch such as a Long asked for as Integer is logged and gives null.
	 */
	public Object getNext(Class<?> clazz) {
		// This only looks at the element and does not advance. The typed getter called below reads
		// the same element again and advances.
		var value = arrayHelper.getElementAs(clazz, array, index);
		
		if(value == null)
			index++;
		else if(String.class.equals(clazz))
			return getNextWhenString(value);
		else
			if(Integer.class.equals(clazz) && (value instanceof Integer))
				return getNextAsInteger();
			else if(int.class.equals(clazz) && (value instanceof Integer))
				return getNextAsInteger();
			else if(Long.class.equals(clazz) && (value instanceof Long))
				return getNextAsLong();
			else if(Core.isAnyBooleanClass(clazz) && (value instanceof Boolean))
				return getNextAsBoolean();
			else if(clazz.isEnum() && (value instanceof Enum<?>))
				return getNextAs(clazz);
			else if(byte[].class.equals(clazz) && (value instanceof byte[]))
				return getNextAsPrimitiveBytesArray();
			else if(LocalDateTime.class.equals(clazz) && (value instanceof LocalDateTime))
				return getNextAsLocalDateTime();
			else if(LocalDate.class.equals(clazz) && (value instanceof LocalDate))
				return getNextAsLocalDate();
			else {
				// For an unsupported pairing, log it and skip the element so the next call reads
				// the following one.
				java.util.logging.Logger.getLogger(getClass().getName()).log(Level.SEVERE, "Obtention de {0} en {1} pas implémentée", new Object[] {value,clazz});
				index++;
			}
		return null;
	}
	
	/**
	 * Converts the current element to text according to its runtime type. Elements of other types
	 * are skipped and give null. Enums give toString(), which need not equal name().
	 */
	String getNextWhenString(Object value) {
		if(value instanceof String)
			return getNextAsString();
		else if(value instanceof Integer)
			return getNextAsIntegerFormatted();
		else if(value instanceof Long)
			return getNextAsLongFormatted();
		else if(value instanceof LocalDate)
			return getNextAsLocalDateFormatted();
		else if(value instanceof LocalDateTime)
			return getNextAsLocalDateTimeFormatted();
		else if(value instanceof Boolean)
			return getNextAsBooleanFormatted();
		else if(value instanceof Enum<?>) {
			index++;
			return value.toString();
		}
		index++;
		return null;
	}
	
	/**
	 * Récupérer l'élément à la position courante dans la source, dans le type spécifié, puis incrémenter la position.
	 * 
	 * @param clazz représentant le type de l'élément de retour.
	 * @return un élément du type spécifié.
	 */
	public <E> E getNextAs(Class<E> clazz) {
		// Post-increment: this reads the current element, then advances even when the read gives
		// null because the position is past the end. The cast is unchecked, so a wrong type
		// surfaces as ClassCastException where the caller uses the result.
		return arrayHelper.getElementAs(clazz, array,index++);
	}
	
	/**
	 * Récupérer un élément de type String à la position courante dans la source puis incrémenter la position.
	 * 
	 * @return un élément de type String.
	 */
	public String getNextAsString() {
		return getNextAs(String.class);
	}
	
	/**
	 * Récupérer un élément de type String à la position courante dans la source puis incrémenter la position.
	 * Effectuer un split pour retourner un ensemble
	 * 
	 * @return un ensemble de chaînes de caractères.
	 */
	public Set<String> getNextAsStringAndSplitToSet(String separator) {
		// A null or blank string still uses up its position and yields an empty set.
		var string = getNextAsString();
		if(Core.isStringBlank(string))
			return Collections.emptySet();
		// The separator is a regular expression for String.split, so characters such as '|' or '.'
		// must be escaped.
		separator = Core.getOrDefaultIfNull(separator, ",");
		// Parts are not trimmed, duplicates collapse and the set is unmodifiable. For example,
		// "a,b,,a" gives {"a", "b", ""}, and "a, b" gives "a" and " b".
		return Set.copyOf(Arrays.asList(string.split(separator)));
	}
	
	/**
	 * Récupérer un élément de type String à la position courante dans la source puis incrémenter la position.
	 * Effectuer un split pour retourner un ensemble
	 * 
	 * @return un ensemble de chaînes de caractères.
	 */
	public Set<String> getNextAsStringAndSplitToSet() {
		return getNextAsStringAndSplitToSet(null);
	}
	
	/**
	 * Récupérer un élément entier à la position courante dans la source puis incrémenter la position.
	 * 
	 * @return un élément entier.
	 */
	public Integer getNextAsInteger() {
		return getNextAs(Integer.class);
	}
	
	/**
	 * Récupérer un élément entier formatté en caractères à la position courante dans la source puis incrémenter la position.
	 * 
	 * @return un élément entier formatter.
	 */
	public String getNextAsIntegerFormatted() {
		return numberHelper.format(getNextAsInteger());
	}
	
	/**
	 * Récupérer un élément long à la position courante dans la source puis incrémenter la position.
	 * 
	 * @return un élément long.
	 */
	public Long getNextAsLong() {
		return getNextAs(Long.class);
	}
	
	/**
	 * Récupérer un élément long formatté en caractères à la position courante dans la source puis incrémenter la position.
	 * 
	 * @return un élément long formatter.
	 */
	public String getNextAsLongFormatted() {
		return numberHelper.format(getNextAsLong());
	}
	
	/**
	 * Récupérer un élément et le convertir en {@link LocalDate}
	 * 
	 * @return élément en {@link LocalDate}.
	 */
	public LocalDate getNextAsLocalDate() {
		return getNextAs(LocalDate.class);
	}
	
	/**
	 * Récupérer un élément {@link LocalDate} à la position courante dans la source puis incrémenter la position.
	 * 
	 * @return un élément {@link LocalDate} formatté.
	 */
	public String getNextAsLocalDateFormatted() {
		return timeHelper.format(getNextAsLocalDate());
	}
	
	/**
	 * Récupérer un élément et le convertir en {@link LocalDateTime}
	 * 
	 * @return élément en {@link LocalDateTime}.
	 */
	public LocalDateTime getNextAsLocalDateTime() {
		return getNextAs(LocalDateTime.class);
	}
	
	/**
	 * Récupérer un élément {@link LocalDateTime} à la position courante dans la source puis incrémenter la position.
	 * 
	 * @return un élément {@link LocalDateTime} formatté.
	 */
	public String getNextAsLocalDateTimeFormatted() {
		return timeHelper.format(getNextAsLocalDateTime());
	}
	
	/**
	 * Récupérer un élément booléen à la position courante dans la source puis incrémenter la position.
	 * 
	 * @return un élément booléen.
	 */
	public Boolean getNextAsBoolean() {
		// boolean.class is typed Class<Boolean>, so a null element stays null rather than becoming
		// false.
		return getNextAs(boolean.class);
	}
	
	/**
	 * Récupérer un élément booléen formatter en caractères à la position courante dans la source puis incrémenter la position.
	 * 
	 * @return un élément booléen formatter.
	 */
	public String getNextAsBooleanFormatted() {
		var value = getNextAsBoolean();
		// Null gets its own word, so the three states stay distinct in the output.
		if(value == null)
			return "Néant";
		else
			return value ? "Oui" : "Non";
	}
	
	/**
	 * Récupérer un tableau primitif de byte[] à la position courante dans la source puis incrémenter la position.
	 * 
	 * @return un tableau de type byte[].
	 */
	public byte[] getNextAsPrimitiveBytesArray() {
		return getNextAs(byte[].class);
	}
	
	/**
	 * Classe de construction d'une chaîne de caractères à partir d'un conteneur de tableau.
	 *
	 */
	@Accessors(chain = true,fluent = true)
	public static class AsStringBuilder {
		
		/**
		 * The setters are fluent: arrayContainer(...) and arrayContainerConsumer(...) return this
		 * builder for chaining.
		 */
		@Setter protected ArrayContainer arrayContainer;
		@Setter protected Consumer<ArrayContainer> arrayContainerConsumer;
		
		/**
		 * Construire une valeur en caractères à partir du conteneur.
		 * 
		 * @return une chaîne de caractères obtenue à partir du conteneur.
		 */
		public String build() {
			// The consumer runs first, so any reads it makes move the container's position before
			// doBuild runs.
			consumeArrayContainer();
			return doBuild();
		}
		
		/**
		 * Construire une valeur en caractères à partir du conteneur.
		 * 
		 * @return une chaîne de caractères obtenue à partir du conteneur.
		 */
		protected String doBuild() {
			// The base implementation builds nothing; subclasses override this to produce the
			// text.
			return null;
		}
		
		void consumeArrayContainer() {
			// Nothing happens unless both the container and the consumer are set.
			if(arrayContainer != null && arrayContainerConsumer != null)
				arrayContainerConsumer.accept(arrayContainer);
		}
		
	}
	
}
