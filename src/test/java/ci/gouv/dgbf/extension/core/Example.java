/*
 * Runs a small CDI application in Weld SE that obtains the library helpers from the container and
 * prints what they produce: typed configuration values, each row value formatted as a string, a
 * URI built from path and query parts, and a JSON object. try-with-resources closes the container
 * when main ends.
 */
package ci.gouv.dgbf.extension.core;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;

/**
 * Exemple : une application CDI (Weld SE) qui injecte les aides de la librairie et affiche leurs résultats.
 * Ce n'est pas un test : il est lancé par la commande du README.
 */
public class Example {

	public static void main(String[] args) {
		// Defines the property read by the first lookup; the second name is left undefined, so its
		// default is printed.
		System.setProperty("exemple.exercice", "2026");
		try (WeldContainer container = new Weld().initialize()) {
			ConfigurationHelper configurationHelper = container.select(ConfigurationHelper.class).get();
			System.out.println("Configuration exemple.exercice : " + configurationHelper.getValue(Integer.class, "exemple.exercice", 0));
			System.out.println("Configuration exemple.absente : " + configurationHelper.getValue(String.class, "exemple.absente", "valeur par défaut"));

			// The loop reads the row in the same order it iterates it, so each printed original is
			// paired with its formatted form.
			Object[] row = {"Budget", 1234567, 9876543210L, true, LocalDate.of(2026, 12, 11), LocalDateTime.of(2026, 12, 11, 8, 30), null};
			ArrayContainer arrayContainer = new ArrayContainer(row, container.select(ArrayHelper.class).get()
					, container.select(NumberHelper.class).get(), container.select(TimeHelper.class).get());
			for(Object value : row)
				System.out.println("Ligne : " + value + " -> " + arrayContainer.getNext(String.class));

			UriBuilder uriBuilder = container.select(UriBuilder.class).get().scheme("https").host("exemple.dgbf.ci");
			// The blank path segment is left out of the built URI, as UriBuilderTest shows for
			// blank segments.
			uriBuilder.pathBuilder().list().addAll(List.of("api", " ", "budgets"));
			uriBuilder.queryBuilder().map().put("exercice", List.of("2026", ""));
			uriBuilder.queryBuilder().map().put("section", List.of("A", "B"));
			System.out.println("URI : " + uriBuilder.build());

			JsonBuilder jsonBuilder = container.select(JsonBuilder.class).get();
			jsonBuilder.map().put("exercice", List.of("2026"));
			jsonBuilder.map().put("vide", List.of(" ", ""));
			System.out.println("JSON : " + jsonBuilder.build(container.select(Jsonifier.class).get()));
		}
	}
}
