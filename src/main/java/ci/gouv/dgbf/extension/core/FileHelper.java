/*
 * Writes byte arrays to temporary files and tidies path strings around a fixed "/" separator.
 * writeToTemprorayFile creates the temporary file first and then writes into it, returning null
 * instead of throwing when either step fails. appendSeparator and normalize both read the
 * separator field.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Level;

import lombok.Getter;

@ApplicationScoped
public class FileHelper {
	private static final java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger(FileHelper.class.getName());

	@Getter String separator = "/";

	public static final String EXCEPTION_MESSAGE_BYTES_ILLEGAL_ARGUMENT = "Le tableau de bytes est obligatoire";

	/**
	 * Cette méthode permet d'écrire des données binaires dans un fichier temporaire
	 * @param bytes données binaires à écrire
	 * @param fileName nom du fichier
	 * @return le fichier temporaire créé
	 * @throws IllegalArgumentException si le paramètre est nul
	 */
	public File writeToTemprorayFile(byte[] bytes, String fileName) {
		// Only the byte array is checked here. The file name is used directly by the contains call
		// below.
		if(bytes == null)
			throw new IllegalArgumentException(EXCEPTION_MESSAGE_BYTES_ILLEGAL_ARGUMENT);

		String prefix,suffix;

		// The name is split at the first dot, so "archive.tar.gz" gives prefix "archive" and
		// suffix ".tar.gz". A name without a dot gets the ".tmp" suffix.
		if( fileName.contains(".") ) {
			Integer indexOfDot = fileName.indexOf('.');
			prefix = fileName.substring(0, indexOfDot);
			suffix = fileName.substring(indexOfDot);
		} else {
			prefix = fileName;
			suffix = ".tmp" ;
		}

		Path path;
		try {
			// The JDK adds a generated part between the prefix and the suffix, so the final name
			// is not exactly fileName.
			path = Files.createTempFile(prefix, suffix);
			LOGGER.log(Level.FINER,"Fichier temporaire créé : {0}", path);
		} catch (Exception exception) {
			LOGGER.log(Level.SEVERE,"Erreur lors de la création du fichier temporaire : {0}", exception.getMessage());
			return null;
		}

		try {
			Files.write(path, bytes);
			LOGGER.log(Level.FINER,"{0} bytes écrits dans le fichier temporaire {1}", new Object[] {bytes.length,path});
		} catch (Exception exception) {
			LOGGER.severe(String.format("Erreur lors de l'écriture dans le fichier temporaire : %s",exception.getMessage()));
			// When writing fails, the empty file just created is deleted. A failed deletion is
			// only logged, and null is still returned.
			try {
				Files.delete(path);
				LOGGER.log(Level.FINER,String.format("Fichier temporaire supprimé : %s",path));
			} catch (Exception e1) {
				LOGGER.log(Level.SEVERE,String.format("Erreur lors de la suppression du fichier temporaire : %s",e1.getMessage()));
			}
			return null;
		}

		return path.toFile();
	}

	public String appendSeparator(String path) {
		if(path == null)
			return separator;
		if(!path.endsWith(separator))
			path = path + separator;
		return path;
	}

	public String normalize(String path) {
		if(path == null)
			return "";
		// The mixed pairs are replaced before single backslashes. That way "a\/b" becomes "a/b"
		// rather than "a//b". Doubled slashes are then collapsed, so "a\b//c" becomes "a/b/c".
		path = path.replace("\\/",separator);
		path = path.replace("/\\",separator);
		path = path.replace("\\",separator);
		path = path.replace("//",separator);
		return path;
	}
}
