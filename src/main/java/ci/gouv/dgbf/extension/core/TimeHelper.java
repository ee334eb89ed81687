package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import java.util.logging.Level;

@ApplicationScoped
public class TimeHelper {

	private static final java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger(TimeHelper.class.getName());

	static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofPattern("dd/MM/yyyy");
	static final DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");

	/**
	 * Formater une date au format dd/MM/yyyy.
	 * 
	 * @param date à formater.
	 * @return la date formatée ou une chaîne vide lorsque la date est nulle.
	 */
	public String format(LocalDate date) {
		return format(date, DATE_FORMATTER);
	}

	/**
	 * Formater une date et heure au format dd/MM/yyyy HH:mm.
	 * 
	 * @param dateTime à formater.
	 * @return la date et heure formatée ou une chaîne vide lorsqu'elle est nulle.
	 */
	public String format(LocalDateTime dateTime) {
		return format(dateTime, DATE_TIME_FORMATTER);
	}

	String format(TemporalAccessor temporal,DateTimeFormatter formatter) {
		String result = temporal == null ? "" : formatter.format(temporal);
		LOGGER.log(Level.FINER, "Temps formaté. {0} -> {1}", new Object[] {temporal,result});
		return result;
	}
}
