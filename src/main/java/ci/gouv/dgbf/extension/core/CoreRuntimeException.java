package ci.gouv.dgbf.extension.core;

/**
 * Exception levée par les services de la librairie lorsqu'une erreur survient.
 */
public class CoreRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public CoreRuntimeException(String message,Throwable cause) {
		super(message, cause);
	}

	public CoreRuntimeException(Throwable cause) {
		super(cause);
	}
}
