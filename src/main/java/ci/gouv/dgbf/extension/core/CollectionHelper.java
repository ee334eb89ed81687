package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.stream.Collectors;

@ApplicationScoped
public class CollectionHelper {

	private final static java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger(CollectionHelper.class.getName());
	
	/**
	 * Déterminer si une collection {@link Collection} est vide.
	 * 
	 * @param collection à considérer.
	 * @return {@code true} si la collection est nulle ou est vide {@code false} dans le cas contraire.
	 */
	public boolean isEmpty(Collection<?> collection) {
		var result = collection == null || collection.isEmpty();
		LOGGER.log(Level.FINEST, "Est vide calculée. {0}", result);
		return result;
	}
	
	/**
	 * Déterminer la taille d'une collection {@link Collection}. Peut être utile dans le cas ou
	 * la taille d'un tableau a été attribué à un entier. Si elle est nulle ou vide on retourne 0 (zéro).
	 * 
	 * @param collection à considérer.
	 * @return la taille de la collection.
	 */
	public int getSize(Collection<?> collection) {
		var size = Boolean.TRUE.equals(isEmpty(collection)) ? 0 : collection.size();
		LOGGER.log(Level.FINEST, "Taille obtenue. {0}", size);
		return size;
	}
	
	/**
	 * Obtenir un élément à une position dans une liste d'élément. Lorsque la position est spécifié à {@code null},
	 * à supérieure à la taille de la liste, la valeur null est retournée.
	 * 
	 * @param <T> type de définition des éléments de la liste.
	 * @param clazz de définition des éléments de la liste.
	 * @param list dont on souhaite extraire un élément.
	 * @param position de l'élément à extraire.
	 * @return l'élément à la position spécifié ou null si la liste est vide ou nulle ou la position supérieure
	 * à sa taille.
	 */
	public <T> T getElementAt(Class<T> clazz,List<T> list,Integer position) {
		// position must not be negative, because only null and positions at or past the size are
		// turned into null. A null or empty list gives null for any non-negative position.
		T element;
		if(position == null)
			element = null;
		else {
			var size = getSize(list);
			if(position >= size)
				element = null;
			else
				element = list.get(position);
		}
		LOGGER.log(Level.FINEST, "Elément à la position obtenu. position = {0}, élément null = {1}", new Object[] {position,element == null});
		return element;
	}
	
	/**
	 * Vérifier que la collection {@link Collection} contient un élément.
	 * 
	 * @param <T> type des données.
	 * @param clazz de définition des données.
	 * @param collection dans laquelle on souhaite vérifier la présence de l'élement.
	 * @param element à vérifier.
	 * @return {@code true} si l'élément est présent dans la collection ou faux dans le cas contraire.
	 */
	public <T> boolean contains(Class<T> clazz,Collection<T> collection,T element) {
		Boolean result;
		// An empty or null collection gives false without calling contains.
		if(Boolean.TRUE.equals(isEmpty(collection)))
			result = Boolean.FALSE;
		else
			result = collection.contains(element);
		LOGGER.log(Level.FINEST, "Appartenance obtenue. {0}", result);
		return result;
	}
	
	/**
	 * Découper une liste en sous ensembles par lot. La dernière partie de la liste peut contenir
	 * moins d'element équivalent à {@code limit}. Si la taille de la liste passée en paramètre est vide ou nulle,
	 * on retourne une Map vide.
	 * 
	 * @param <T> classe de définition des éléments.
	 * @param list à découpé par lot.
	 * @param limit taille par lot.
	 * @return éléments en lots.
	 */
	public <T> Map<Integer,List<T>> batch(List<T> list,int limit) {
		Map<Integer,List<T>> result;
		if(Boolean.TRUE.equals(isEmpty(list)))
			result = Collections.emptyMap();
		else {
			AtomicInteger limitCounter = new AtomicInteger();
			// Each element's key is its encounter index divided by limit, which relies on the
			// stream being sequential. For example, five elements with limit 2 give 0 -> [a, b], 1
			// -> [c, d] and 2 -> [e]. limit must be positive; with 0 a non-empty list throws
			// ArithmeticException.
			result = list.stream().collect(Collectors.groupingBy(e -> limitCounter.getAndIncrement()/limit));
		}
		LOGGER.log(Level.FINEST, "Lot obtenus. #{0} / #{1} -> #{2}", new Object[] {list == null ? 0 : list.size(),limit,result.size()});
		return result;
	}
	
	/**
	 * Déterminer les proportions d'une dimension par rapport à une autre. Lorsque les dimensions sont 
	 * inférieures à 1 ou 0, on retourne une liste vide.
	 * 
	 * @param dimension représentant la taille d'une autre dimension par rapport à laquelle ont souhaite 
	 * les proportions
	 * @param proportion par rapport à laquelle on souhaite les proportions. Par exemple pour
	 * 264, 100. On obtiendra les proportions 100, 100, 64
	 * @return proportions.
	 */
	public List<Integer> computeProportions(int dimension,int proportion) {
		List<Integer> result;
		// This guard ensures every value added below is positive, so the loop always ends.
		if(dimension < 1 || proportion <= 0)
			result = Collections.emptyList();
		else {
			result = new ArrayList<>();
			int size = dimension,value=0;
			// Takes full chunks of proportion until the remainder is smaller. For example, 250
			// with 100 gives [100, 100, 50]; the count is dimension divided by proportion, rounded
			// up.
			do {
				if(size >= proportion)
					value = proportion;
				else
					value = size;
				result.add(value);
				size -= value;
			}while(size > 0);
		}
		LOGGER.log(Level.FINEST, "Proportions calculées. #{0} / #{1} -> #{2}", new Object[] {dimension,proportion,result.size()});
		return result;
	}
}
