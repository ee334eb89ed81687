/*
 * Exercises the static Core utilities: string checks and formatting, null and blank defaults,
 * month names, set and boolean helpers, name and code extraction, reflective field access,
 * conditional throwing, conditional runs and function combinators. Each test asserts the null or
 * blank case next to the ordinary one, because many of these helpers return a default rather than
 * fail.
 */
package ci.gouv.dgbf.extension.core;

import static org.junit.jupiter.api.Assertions.*;

import ci.gouv.dgbf.extension.core.enumeration.ValueType;
import ci.gouv.dgbf.extension.core.segregation.AsStringifyable;
import ci.gouv.dgbf.extension.core.segregation.CodableByString;
import ci.gouv.dgbf.extension.core.segregation.NamableByString;

import jakarta.faces.model.SelectItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class CoreTest {

	/**
	 * Holds NAME and PLURAL_NAME constants, which the reflection test reads directly and as the
	 * class's human-readable names.
	 */
	static class Budget {
		static final String NAME = "Budget annuel";
		static final String PLURAL_NAME = "Budgets annuels";
		String code;
	}

	/**
	 * Has only the implicit no-argument constructor; doThrowIfTrue given this type fails with
	 * CoreRuntimeException instead.
	 */
	static class NoMessageException extends RuntimeException {
		private static final long serialVersionUID = 1L;
	}

	@Test
	void strings() {
		// The candidates can be given as varargs or as a collection; the result is true when none
		// of them occurs, and a null string counts as containing none.
		assertTrue(Core.isStringDoesNotContains("budget", "x", "y"));
		assertFalse(Core.isStringDoesNotContains("budget", Set.of("dg")));
		assertTrue(Core.isStringDoesNotContains(null, "a"));
		assertEquals("a/", Core.appendSlashIfDoNotEndsWith("a"));
		assertEquals("a/", Core.appendSlashIfDoNotEndsWith("a/"));
		// A null path becomes a lone slash.
		assertEquals("/", Core.appendSlashIfDoNotEndsWith(null));
		assertEquals("a", Core.removeSlashAtEnd("a/"));
		assertEquals("a-1", Core.formatStringIfAllNotNull("%s-%s", "a", 1));
		// Any null argument makes formatStringIfAllNotNull return null instead of a formatted
		// string.
		assertNull(Core.formatStringIfAllNotNull("%s-%s", "a", null));
		assertEquals("d", Core.getOrDefaultIfNull(null, "d"));
		assertEquals("v", Core.getOrDefaultIfBlank("v", "d"));
		assertEquals("d", Core.getOrDefaultIfBlank(" ", "d"));
		assertTrue(Core.isAllStringsBlank(" ", null));
		assertFalse(Core.isAllStringsBlank(" ", "a"));
		// With both exclusions on, the blank and null entries are dropped before joining, which
		// leaves a and c; null arguments give an empty string.
		assertEquals("a, c", Core.concatenate(new Core.ConcatenateArguments(Arrays.asList("a", " ", null, "c")).excludeNull(true).excludeBlank(true).separator(", ")));
		assertEquals("", Core.concatenate(null));
	}

	@Test
	void numbersMonthsAndCollections() {
		// Counts the true values and ignores null; a null array sums to zero.
		assertEquals(2, Core.sumBooleans(true, null, true));
		assertEquals(0, Core.sumBooleans((Boolean[]) null));
		assertEquals("1 234 567", Core.formatNumber(1234567));
		assertEquals("", Core.formatNumber(null));
		// Months are indexed from zero, so 11 is the last month and 12 is rejected.
		assertEquals("décembre", Core.getMonthName(11));
		assertThrows(IllegalArgumentException.class, () -> Core.getMonthName(12));
		assertEquals(12, Core.getMontshNames().size());
		assertEquals("janvier", Core.getMontshNames().iterator().next());
		// Duplicates collapse while first-seen order is kept: b, a, b gives b then a.
		assertEquals(List.of("b", "a"), List.copyOf(Core.getSetFromArray("b", "a", "b")));
		assertEquals(Set.of(), Core.getSetFromArray((String[]) null));
		assertTrue(Core.isAllNull(null, null));
		assertFalse(Core.isAllNull(null, 1));
		assertTrue(Core.isAtLeastOneNull(1, null));
		assertFalse(Core.isAtLeastOneNull(1));
		assertTrue(Core.or(false, true));
		assertTrue(Core.and(true, true));
		assertFalse(Core.and(true, false));
		// and with no arguments is false, not true.
		assertFalse(Core.and());
	}

	@Test
	void naming() {
		CodableByString coded = () -> "C1";
		NamableByString named = () -> "Nom";
		AsStringifyable stringified = () -> "Texte";
		assertEquals("C1", Core.getCode(coded));
		// An object that is not CodableByString, and null, both give an empty code.
		assertEquals("", Core.getCode("x"));
		assertEquals("", Core.getCode(null));
		assertEquals("Nom", Core.getName(named));
		// A JSF SelectItem gives its label, other objects fall back to their string form, and null
		// gives the supplied default.
		assertEquals("Libellé", Core.getName(new SelectItem("v", "Libellé")));
		assertEquals("42", Core.getName(42));
		assertEquals("néant", Core.getName(null, "néant"));
		assertEquals("Texte", Core.getAsString(stringified));
		// getAsString falls back to the name when the object is NamableByString but not
		// AsStringifyable.
		assertEquals("Nom", Core.getAsString(named));
		assertEquals("", Core.getAsString(null));
	}

	@Test
	void reflection() {
		var budget = new Budget();
		// getField finds the declared field and setFieldValue writes it, here a package-private
		// one.
		Core.setFieldValue(budget, Core.getField(Budget.class, "code"), "B1");
		assertEquals("B1", budget.code);
		// Given a class, getFieldValue reads a static field; an unknown field name fails with
		// CoreRuntimeException.
		assertEquals("Budget annuel", Core.getFieldValue(Budget.class, "NAME"));
		assertThrows(CoreRuntimeException.class, () -> Core.getFieldValue(Budget.class, "absent"));
		// The human-readable names come from the NAME and PLURAL_NAME constants, and a class
		// without them, such as Object, falls back to its simple name.
		assertEquals("Budget annuel", Core.getHumanReadableClassName(Budget.class));
		assertEquals("Budgets annuels", Core.getHumanReadableClassPluralName(Budget.class));
		assertEquals("Object", Core.getHumanReadableClassName(Object.class));
	}

	@Test
	void throwing() {
		// The message passed in becomes the message of the thrown exception.
		assertEquals("vrai", assertThrows(IllegalStateException.class, () -> Core.doThrowIfTrue(IllegalStateException.class, "vrai", true)).getMessage());
		assertThrows(IllegalArgumentException.class, () -> Core.doThrowIfNull(IllegalArgumentException.class, "nul", null));
		assertThrows(IllegalStateException.class, () -> Core.doThrowIfBlank(IllegalStateException.class, "vide", " "));
		assertDoesNotThrow(() -> Core.doThrowIfTrue(IllegalStateException.class, "faux", false));
		// A null exception class, a null passed to doThrow or a blank message is itself rejected
		// with IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> Core.doThrow(null));
		assertThrows(IllegalArgumentException.class, () -> Core.doThrowIfTrue(null, "vrai", true));
		assertThrows(IllegalArgumentException.class, () -> Core.doThrowIfTrue(IllegalStateException.class, " ", true));
		assertThrows(CoreRuntimeException.class, () -> Core.doThrowIfTrue(NoMessageException.class, "vrai", true));
		assertThrows(IllegalArgumentException.class, () -> Core.throwIllegalArgumentExceptionIfNull(null, "nul"));
		assertThrows(IllegalArgumentException.class, () -> Core.throwIllegalArgumentExceptionIfStringBlank(" ", "vide"));
		assertDoesNotThrow(() -> Core.throwIllegalArgumentExceptionIfTrue(false, "faux"));
	}

	@Test
	void conditionalRunsAndFunctions() {
		List<String> runs = new ArrayList<>();
		Core.runIfTrue(true, () -> runs.add("vrai"));
		// A null condition does not run the true branch, yet runIfFalse below treats null as false
		// and runs.
		Core.runIfTrue(null, () -> runs.add("non exécuté"));
		Core.runIfFalse(null, () -> runs.add("faux"));
		Core.runIfNull(null, () -> runs.add("nul"));
		Core.runIfStringBlank(" ", () -> runs.add("vide"));
		Core.runIfCollectionNotEmpty(List.of(1), () -> runs.add("collection"));
		// runIfIntegerZero accepts a long zero.
		Core.runIfIntegerZero(0L, () -> runs.add("zéro"));
		assertEquals(List.of("vrai", "faux", "nul", "vide", "collection", "zéro"), runs);

		List<Integer> consumed = new ArrayList<>();
		// Both combinators call their consumers in argument order, giving 1 then 10 and -2 then 2;
		// a null first consumer is skipped, so 3 is added only once.
		Core.<Integer>combineConsumers(consumed::add, i -> consumed.add(i * 10)).accept(1);
		Core.<Integer>combineConsumersTo(i -> consumed.add(-i), consumed::add).accept(2);
		Core.<Integer>combineConsumersTo(null, consumed::add).accept(3);
		assertEquals(List.of(1, 10, -2, 2, 3), consumed);

		// A null input returns the default without calling the function, and a null function
		// returns null.
		assertEquals("défaut", Core.applyFunction((String s) -> s, null, "défaut"));
		assertEquals("A", Core.applyFunction(String::toUpperCase, "a"));
		assertNull(Core.applyFunction(null, "a"));
		assertEquals("d", Core.getSupplierValue(() -> null, "d"));
		assertEquals("i", Core.getOrInstantiateIfNull(null, () -> "i"));
		assertEquals("a", Core.getOrInstantiateIfNull("a", () -> "i"));
		// Success is reported as true, and a caught exception as false instead of being
		// propagated.
		assertTrue(Core.runAndLogWhenException(() -> {}));
		assertFalse(Core.runAndLogWhenException(() -> { throw new IllegalStateException("erreur attendue"); }));
		assertEquals(ValueType.MAP, Core.getEnumerationValueByName(ValueType.class, "MAP"));
		// An unknown enum name gives null rather than an exception.
		assertNull(Core.getEnumerationValueByName(ValueType.class, "INCONNU"));
	}
}
