/*
 * Checks that FileHelper writes bytes to a temporary file named after the given file name, and
 * checks its separator and normalisation helpers for paths.
 */
package ci.gouv.dgbf.extension.core;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class FileHelperTest {

	FileHelper fileHelper = Container.get(FileHelper.class);

	@Test
	void writeToTemprorayFile() throws IOException {
		File file = fileHelper.writeToTemprorayFile(new byte[] {1, 2}, "rapport.pdf");
		File withoutDot = fileHelper.writeToTemprorayFile(new byte[] {3}, "rapport");
		// Marked for deletion when the JVM exits, so the test leaves no temporary files behind.
		file.deleteOnExit();
		withoutDot.deleteOnExit();
		assertArrayEquals(new byte[] {1, 2}, Files.readAllBytes(file.toPath()));
		// The part before the dot prefixes the file name and the extension is kept as its suffix,
		// while a name without a dot gets the default .tmp suffix.
		assertTrue(file.getName().startsWith("rapport") && file.getName().endsWith(".pdf"), file.getName());
		assertTrue(withoutDot.getName().endsWith(".tmp"), withoutDot.getName());
		// Null content is rejected.
		assertThrows(IllegalArgumentException.class, () -> fileHelper.writeToTemprorayFile(null, "rapport"));
	}

	@Test
	void appendSeparatorAndNormalize() {
		assertEquals("a/", fileHelper.appendSeparator("a"));
		assertEquals("a/", fileHelper.appendSeparator("a/"));
		assertEquals("/", fileHelper.appendSeparator(null));
		// Backslashes become slashes, and repeated separators collapse into one.
		assertEquals("a/b/c/d", fileHelper.normalize("a\\b//c\\/d"));
		assertEquals("", fileHelper.normalize(null));
	}
}
