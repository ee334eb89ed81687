/*
 * Logs the start and end of a named operation through the JDK logger named after the container
 * class. logStarted stores the current time; logTerminated appends the time elapsed since then and
 * clears it. Calling logTerminated again, or without logStarted, therefore shows no duration.
 * Parameters are passed as alternating key and value arguments.
 */
package ci.gouv.dgbf.extension.core;

import java.time.Duration;
import java.util.List;
import java.util.StringJoiner;
import java.util.logging.Level;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Accessors(fluent = true, chain = true)
public class Logger {
	
	@Getter @Setter String name;
	Class<?> containerClass;
	@Getter @Setter Long timestamp;
	@Getter @Setter Level level;
	
	public Logger(Class<?> containerClass) {
		this.containerClass = containerClass;
		// New instances log at FINEST, so nothing shows until that logger's level allows it.
		level = Level.FINEST;
	}
	
	public Logger timestampIsNow() {
		timestamp = System.currentTimeMillis();
		return this;
	}
	
	public void logStarted(Object...parameters) {
		timestampIsNow();
		
		String message = "%s démarré(e).%s".formatted(name,formatParameters(parameters));
		logger().log(level,message);
	}
	
	public void logTerminated(Object...parameters) {
		// Core.concatenate is asked to exclude blank parts and join the rest with ", ". With no
		// parameters and no timestamp, only the name is logged.
		String parametersAsString = Core.concatenate(new Core.ConcatenateArguments(List.of(formatParameters(parameters),formatDuration(timestamp))).excludeBlank(Boolean.TRUE).separator(", "));
		String message = "%s terminé(e).%s".formatted(name,parametersAsString);
		logger().log(level,message);
		timestamp = null;
	}
	
	java.util.logging.Logger logger() {
		return java.util.logging.Logger.getLogger(containerClass.getName());
	}
	
	String formatParameters(Object...parameters) {
		if(Core.isArrayEmpty(parameters))
			return "";
		
		StringJoiner joiner = new StringJoiner(", ");
		// Expects an even count, read as key/value pairs: ("id", 5, "nom", "x") gives "id=5,
		// nom=x". A trailing key with no value would index past the array end.
		for(int i = 0; i < parameters.length; i = i + 2) {
			String key = String.valueOf(parameters[i]);
			String value = String.valueOf(parameters[i + 1]);
			joiner.add(key + "=" + value);
		}
		return joiner.toString();
	}
	
	String formatDuration(Long timestamp) {
		if(timestamp == null)
			return "";
		// Duration prints in ISO-8601 form, so 1500 elapsed milliseconds show as "PT1.5S".
		return "durée = %s".formatted(Duration.ofMillis(System.currentTimeMillis() - timestamp));
	}
}
