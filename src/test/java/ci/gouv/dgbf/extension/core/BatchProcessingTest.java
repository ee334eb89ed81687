/*
 * Checks that BatchProcessing hands the consumer consecutive lots of at most the given size, in
 * iteration order, with a shorter last lot; five elements in lots of two give 2, 2 and 1, and a
 * LinkedHashSet behaves like a list.
 */
package ci.gouv.dgbf.extension.core;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.jupiter.api.Test;

class BatchProcessingTest {

	@Test
	void processGivesTheListInLots() {
		List<List<Integer>> lots = new ArrayList<>();
		new BatchProcessing<>(List.of(1, 2, 3, 4, 5), lots::add, "test", 2).process();
		assertEquals(List.of(List.of(1, 2), List.of(3, 4), List.of(5)), lots);
		lots.clear();
		new BatchProcessing<>(new LinkedHashSet<>(List.of(1, 2, 3)), lots::add, "test", 2).process();
		assertEquals(List.of(List.of(1, 2), List.of(3)), lots);
	}
}
