package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;

import java.util.logging.Level;

@ApplicationScoped
public class ArrayHelper {

	private final static java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger(ArrayHelper.class.getName());
	
	/**
	 * Vérifier qu'un tableau de {@link byte} est vide ou non.
	 * 
	 * @param array à verifier.
	 * @return vrai si le tableau est vide ou faux dans le cas contraire.
	 */
	public boolean isEmpty(byte[] array) {
		return array == null || array.length == 0;
	}
	
	/**
	 * Vérifier qu'un tableau de {@link Object} est vide ou non.
	 * 
	 * @param array à verifier.
	 * @return vrai si le tableau est vide ou faux dans le cas contraire.
	 */
	public boolean isEmpty(Object[] array) {
		return array == null || array.length == 0;
	}
	
	/**
	 * Vérifier qu'un tableau de {@link String} est vide ou non.
	 * 
	 * @param array à verifier.
	 * @return vrai si le tableau est vide ou faux dans le cas contraire.
	 */
	public boolean isEmpty(String[] array) {
		return array == null || array.length == 0;
	}
	
	/**
	 * Vérifier qu'un tableau de <code>T</code> est vide ou non.
	 * 
	 * @param <T> classe de définition.
	 * @param clazz de définition du tableau
	 * @param array à verifier.
	 * @return vrai si le tableau est vide ou faux dans le cas contraire.
	 */
	public <T> boolean isEmpty(Class<T> clazz,T[] array) {
		// A null class counts as empty, even if the array has elements.
		if(clazz == null)
			return Boolean.TRUE;
		return array == null || array.length == 0;
	}
	
	/**
	 * Obtenir la taille d'un tableau de {@link byte}.
	 * 
	 * @param array à verifier.
	 * @return taille du tableau.
	 */
	public int getSize(byte[] array) {
		return array == null ? 0 : array.length;
	}
	
	/**
	 * Obtenir la taille d'un tableau de <code>T</code>.
	 * 
	 * @param clazz de définition du tableau
	 * @param array à déterminer la taille.
	 * @return taille du tableau ou 0 (zéro) lorsque le tableau ou sa classe associée est {@code null}.
	 */
	public <T> int getSize(Class<T> clazz,T[] array) {
		// A null class gives 0 whatever the array holds.
		if(clazz == null)
			return 0;
		return array == null ? 0 : array.length;
	}
	
	/**
	 * Obtenir un élément d'un tableau à la position spécifiée.
	 * 
	 * @param <T> type de définition.
	 * @param clazz de définition du tableau.
	 * @param array à verifier.
	 * @param index position de l'élément.
	 * @return l'Element à la position spécifiée ou null lorsque le tableau ou sa classe associée est null ou l'index hors limite.
	 */
	public <T> T getElement(Class<T> clazz,T[] array,int index) {
		// Null and out-of-range inputs give null instead of throwing, so a null result does not
		// tell a stored null from a missing position.
		if(clazz == null || array == null || index < 0 || index >= array.length)
			return null;
		LOGGER.log(Level.FINER, "Element de tableau obtenu. index = {0}/{1}", new Object[] {index,array.length});
		return array[index];
	}
	
	/**
	 * Obtenir un élément d'un tableau à la position spécifiée.
	 * 
	 * @param array à verifier.
	 * @param index position de l'élément.
	 * @return l'Element à la position spécifiée ou null lorsque le tableau est null ou l'index hors limite.
	 */
	public Object getElement(Object[] array,int index) {
		// Object.class accepts any array of references, since a String[] or Long[] is also an
		// Object[].
		return getElement(Object.class, array, index);
	}
	
	/**
	 * Obtenir un élément d'un tableau à la position spécifiée.
	 * 
	 * @param <T> type de définition de l'élément.
	 * @param clazz de définition du tableau.
	 * @param array à verifier.
	 * @param index position de l'élément.
	 * @return l'Element à la position spécifiée ou null si le tableau est null ou l'index hors limite
	 */
	public <T> T getElementAs(Class<T> clazz,Object[] array,int index) {
		// The cast is unchecked and erased at runtime, so no type check happens here and clazz is
		// ignored. A mismatch shows up as ClassCastException where the result is assigned to a
		// concrete type.
		return (T) getElement(array, index);
	}
	
	/**
	 * Obtenir un élément String d'un tableau à la position spécifiée.
	 * 
	 * @param array à verifier.
	 * @param index position de l'élément.
	 * @return l'Element String à la position spécifiée ou null si le tableau est null ou l'index hors limite
	 */
	public String getElementAsString(Object[] array,int index) {
		// The String return type makes the compiler insert a cast here, so a non-String element
		// throws ClassCastException in this method.
		return getElementAs(String.class, array, index);
	}
	
	/**
	 * Obtenir un élément Long d'un tableau à la position spécifiée.
	 * 
	 * @param array à verifier.
	 * @param index position de l'élément.
	 * @return l'Element Long à la position spécifiée ou null si le tableau est null ou l'index hors limite
	 */
	public Long getElementAsLong(Object[] array,int index) {
		// A non-Long element, an Integer for example, throws ClassCastException here; no numeric
		// conversion is done.
		return getElementAs(Long.class, array, index);
	}
	
	/**
	 * Obtenir un élément Integer d'un tableau à la position spécifiée.
	 * 
	 * @param array à verifier.
	 * @param index position de l'élément.
	 * @return l'Element Integer à la position spécifiée ou null si le tableau est null ou l'index hors limite
	 */
	public Integer getElementAsInteger(Object[] array,int index) {
		return getElementAs(Integer.class, array, index);
	}
}
