package ci.gouv.dgbf.extension.core;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Carte d'un nom vers ses valeurs en chaînes de caractères dont seuls les noms et valeurs non vides sont retenus.
 */
public class NonBlankStringMap extends LinkedHashMap<String,List<String>> {

	private static final long serialVersionUID = 1L;

	/**
	 * Obtenir une nouvelle carte des noms non vides, chacun avec ses valeurs non vides. Un nom sans valeur est écarté.
	 * 
	 * @return la carte filtrée, dans l'ordre d'insertion.
	 */
	public Map<String,List<String>> filter() {
		Map<String,List<String>> filtered = new LinkedHashMap<>();
		forEach((name,values) -> {
			if(Core.isStringBlank(name) || Core.isCollectionEmpty(values))
				return;
			List<String> valid = values.stream().filter(value -> !Core.isStringBlank(value)).toList();
			if(!valid.isEmpty())
				filtered.put(name, valid);
		});
		return filtered;
	}
}
