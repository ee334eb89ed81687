/*
 * Tests ArrayContainer, which reads a row of objects one element at a time, advancing an index
 * with each getNext call and converting values through the ArrayHelper, NumberHelper and
 * TimeHelper taken from the shared Weld container. Each test builds its own container, so the
 * index starts at zero every time.
 */
package ci.gouv.dgbf.extension.core;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ArrayContainerTest {

	enum Etat { ACTIF }

	static final LocalDate DATE = LocalDate.of(2026, 12, 11);
	static final LocalDateTime DATE_TIME = DATE.atTime(8, 30);

	/**
	 * Builds a container over the given values, and reading order follows argument order.
	 */
	ArrayContainer container(Object...row) {
		return new ArrayContainer(row, Container.get(ArrayHelper.class), Container.get(NumberHelper.class), Container.get(TimeHelper.class));
	}

	@Test
	void getNextAsStringFormatsEachValueInSequence() {
		// Ten values of different kinds, each read below as a String: thousands are separated by
		// spaces, booleans become Oui and Non, null stays null, an enum gives its name, a
		// BigDecimal reads as null, and the date and date-time are written day/month/year, the
		// latter with hours and minutes.
		var container = container("a", 1234567, 9876543210L, true, false, null, Etat.ACTIF, new BigDecimal("1.5"), DATE, DATE_TIME);
		List<Object> read = new ArrayList<>();
		for(int i = 0; i < 10; i++)
			read.add(container.getNext(String.class));
		assertEquals(Arrays.asList("a", "1 234 567", "9 876 543 210", "Oui", "Non", null, "ACTIF", null, "11/12/2026", "11/12/2026 08:30"), read);
		// After ten reads the index equals the row length, so it counts the elements consumed.
		assertEquals(10, container.getIndex());
	}

	@Test
	void getNextReadsRawValuesOfTheirClass() {
		byte[] bytes = {1};
		var container = container(1, 2, 3L, true, Etat.ACTIF, bytes, DATE, DATE_TIME, 4L, "x");
		assertEquals(1, container.getNext(Integer.class));
		// Asking for the primitive int class still returns the boxed value.
		assertEquals(2, container.getNext(int.class));
		assertEquals(3L, container.getNext(Long.class));
		assertEquals(true, container.getNext(Boolean.class));
		assertEquals(Etat.ACTIF, container.getNext(Etat.class));
		assertSame(bytes, container.getNext(byte[].class));
		assertEquals(DATE, container.getNext(LocalDate.class));
		assertEquals(DATE_TIME, container.getNext(LocalDateTime.class));
		// The ninth element is a Long, so asking for Integer yields null rather than a conversion;
		// the read still advances, since the next call returns the tenth element.
		assertNull(container.getNext(Integer.class), "un Long n'est pas lu en Integer");
		assertEquals("x", container.getNextAsString());
	}

	@Test
	void getNextAsMethods() {
		var container = container("a,b", "c;d", " ", null);
		// Without a separator the string is split on commas, with one it is split on that
		// separator, and a blank string gives an empty set.
		assertEquals(Set.of("a", "b"), container.getNextAsStringAndSplitToSet());
		assertEquals(Set.of("c", "d"), container.getNextAsStringAndSplitToSet(";"));
		assertEquals(Set.of(), container.getNextAsStringAndSplitToSet());
		// A null element formatted as a boolean reads as Néant.
		assertEquals("Néant", container.getNextAsBooleanFormatted());
	}

	@Test
	void asStringBuilderConsumesTheContainer() {
		var container = container("a");
		List<ArrayContainer> consumed = new ArrayList<>();
		// build returns null here while handing the container to the consumer exactly once, as the
		// consumed list shows.
		assertNull(new ArrayContainer.AsStringBuilder().arrayContainer(container).arrayContainerConsumer(consumed::add).build());
		assertEquals(List.of(container), consumed);
	}
}
