/*
 * Checks that the library Logger, built for a class, logs through the java.util.logging logger
 * named after that class at the chosen level, with start and end messages built from name and
 * value pairs.
 */
package ci.gouv.dgbf.extension.core;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.junit.jupiter.api.Test;

class LoggerTest {

	@Test
	void logStartedAndTerminated() {
		List<LogRecord> records = new ArrayList<>();
		// Collects each record, so its level and message text can be checked afterwards.
		Handler handler = new Handler() {
			@Override public void publish(LogRecord logRecord) { records.add(logRecord); }
			@Override public void flush() {}
			@Override public void close() {}
		};
		java.util.logging.Logger containerLogger = java.util.logging.Logger.getLogger(LoggerTest.class.getName());
		containerLogger.addHandler(handler);
		try {
			Logger logger = new Logger(LoggerTest.class).name("Calcul").level(Level.WARNING);
			logger.logStarted("exercice", 2026, "section", "A");
			logger.logTerminated("#lignes", 3);
		} finally {
			// Removed in finally, so later logging on the same global logger is no longer
			// collected.
			containerLogger.removeHandler(handler);
		}
		assertEquals(List.of(Level.WARNING, Level.WARNING), records.stream().map(LogRecord::getLevel).toList());
		assertEquals("Calcul démarré(e).exercice=2026, section=A", records.get(0).getMessage());
		// The end message appends the elapsed time as an ISO-8601 duration, so only its shape is
		// matched.
		assertTrue(records.get(1).getMessage().matches("Calcul terminé\\(e\\)\\.#lignes=3, durée = PT.*S"), records.get(1).getMessage());
	}
}
