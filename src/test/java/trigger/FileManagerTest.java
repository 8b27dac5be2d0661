/*
 * Plain JUnit tests of FileManager's static helpers, with no Android runtime. extract unpacks a
 * zip into a target folder and then deletes the zip, and deleteDirectory removes a folder and
 * everything under it.
 */
package trigger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileManagerTest {

	@Rule
	public TemporaryFolder folders = new TemporaryFolder();

	@Test
	public void extractUnpacksInsideFolderSkipsEscapingEntryAndDeletesZip() throws Exception {
		File zip = folders.newFile("books.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			// A folder entry, a file inside it, and an entry whose "../" name points outside the
			// target; each file holds its own name as content.
			for (String name : new String[] { "set/", "set/pdf01.pdf", "../escaped.pdf" }) {
				out.putNextEntry(new ZipEntry(name));
				if (!name.endsWith("/"))
					out.write(name.getBytes("UTF-8"));
			}
		}
		File target = folders.newFolder("target");

		FileManager.extract(zip.getPath(), target + "/");

		assertEquals("set/pdf01.pdf", new String(Files.readAllBytes(new File(target, "set/pdf01.pdf").toPath()), "UTF-8"));
		// Written from the target folder, "../escaped.pdf" would land in the temporary root.
		assertFalse(new File(folders.getRoot(), "escaped.pdf").exists());
		assertFalse(zip.exists());
	}

	@Test
	public void deleteDirectoryRemovesWholeTree() throws Exception {
		File top = folders.newFolder("top", "inner");
		new File(top, "pdf01.pdf").createNewFile();

		// Deletes "top", the parent of "inner", which holds a file, so the removal has to go down
		// through the whole tree.
		assertTrue(FileManager.deleteDirectory(top.getParent()));
		assertFalse(top.getParentFile().exists());
	}
}
