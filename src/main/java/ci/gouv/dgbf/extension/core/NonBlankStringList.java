package ci.gouv.dgbf.extension.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Liste de chaînes de caractères dont seules les valeurs non vides sont retenues.
 */
public class NonBlankStringList extends ArrayList<String> {

	private static final long serialVersionUID = 1L;

	/**
	 * Obtenir les éléments non vides, dans leur ordre.
	 * 
	 * @return les éléments non vides.
	 */
	public List<String> getValid() {
		return stream().filter(string -> !Core.isStringBlank(string)).toList();
	}
}
