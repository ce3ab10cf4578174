/*
 * Plain JUnit on a TemporaryFolder, with no activity involved. Overwritten content is read back
 * through hard links made before shredding, since a link keeps the data the shredder wrote after
 * the original name is gone. Folder results are checked by counting what is left.
 */
package com.pelbero.remofileeraser.utility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;

/** The erase rules under the screens: what each level writes, and what each delete removes. */
public class FileUtilsTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	private static final int SIZE = 5000; // more than one 4096-byte chunk

	private static File write(File file, int size) throws IOException {
		file.getParentFile().mkdirs();
		byte[] content = new byte[size];
		// Filling with 'A' keeps untouched bytes distinct from both zero and 8 fills.
		Arrays.fill(content, (byte) 'A');
		Files.write(file.toPath(), content);
		return file;
	}

	/** Shreds a new file and returns the bytes that a hard link made before kept. */
	private byte[] shredThroughLink(String level) throws IOException {
		// The file sits alone in disk, so the emptiness check can show no renamed copy was left
		// behind.
		File file = write(new File(temp.getRoot(), "disk/" + level + ".txt"), SIZE);
		File link = new File(temp.getRoot(), level + ".link");
		Files.createLink(link.toPath(), file.toPath());
		// Low maps to shredFile(path, false), medium to shredFile(path, true), and high to
		// shredFile1(path, true).
		if (level.equals("low")) {
			assertTrue(FileUtils.shredFile(file.getPath(), false));
		} else if (level.equals("medium")) {
			assertTrue(FileUtils.shredFile(file.getPath(), true));
		} else {
			assertTrue(FileUtils.shredFile1(file.getPath(), true));
		}
		assertFalse(file.exists());
		assertEquals(0, new File(temp.getRoot(), "disk").list().length);
		return Files.readAllBytes(link.toPath());
	}

	@Test
	public void eachLevelOverwritesTheWholeFileBeforeRemovingIt() throws IOException {
		assertArrayEquals(new byte[SIZE], shredThroughLink("low"));

		byte[] random = shredThroughLink("medium");
		assertEquals(SIZE, random.length);
		assertFalse(Arrays.equals(new byte[SIZE], random));
		byte[] original = new byte[SIZE];
		Arrays.fill(original, (byte) 'A');
		// The tail past the first 4096 bytes must differ from the original, so the random pass
		// covers the later chunk too.
		assertFalse(Arrays.equals(original, Arrays.copyOfRange(random, 4096, SIZE)));

		byte[] eights = new byte[SIZE];
		Arrays.fill(eights, (byte) 8);
		assertArrayEquals(eights, shredThroughLink("high"));
	}

	@Test
	public void shreddingAFolderRemovesEverythingBeneathIt() throws IOException {
		File dir = new File(temp.getRoot(), "dir");
		write(new File(dir, "a/b/c.txt"), 10);
		write(new File(dir, "d.txt"), 10);
		// shredFile1 on a folder returns false, yet removes the folder and all beneath it, leaving
		// the root empty.
		assertFalse(FileUtils.shredFile1(dir.getPath(), true));
		assertEquals(0, temp.getRoot().list().length);
		// A missing path gives false.
		assertFalse(FileUtils.shredFile(new File(temp.getRoot(), "missing").getPath(), false));
	}

	@Test
	public void deleteTargetRemovesFilesAndNestedFolders() throws IOException {
		File file = write(new File(temp.getRoot(), "one.txt"), 10);
		// deleteTarget returns 0 once the target is gone, and -1 for a missing path.
		assertEquals(0, FileUtils.deleteTarget(file.getPath()));
		assertFalse(file.exists());

		File dir = new File(temp.getRoot(), "dir");
		write(new File(dir, "a/b/c.txt"), 10);
		write(new File(dir, "d.txt"), 10);
		new File(dir, "a/empty").mkdirs();
		// Nested folders, empty ones included, are removed along with their files.
		assertEquals(0, FileUtils.deleteTarget(dir.getPath()));
		assertFalse(dir.exists());

		assertEquals(-1, FileUtils.deleteTarget(new File(temp.getRoot(), "missing").getPath()));
	}

	@Test
	public void shredDirRemovesOnlyFoldersWithoutFiles() throws IOException {
		File empty = new File(temp.getRoot(), "empty");
		empty.mkdir();
		// A folder with no files is removed and the result is true.
		assertTrue(FileUtils.shredDir(empty.getPath(), false, null));
		assertFalse(empty.exists());

		File full = new File(temp.getRoot(), "full");
		File file = write(new File(full, "f.txt"), 10);
		File emptySub = new File(full, "sub");
		emptySub.mkdir();
		FileUtils.shredDir(full.getPath(), false, null);
		// With false, nothing is removed from a folder that holds a file, not even its empty
		// subfolder.
		assertTrue(file.exists() && emptySub.exists());

		FileUtils.shredDir(full.getPath(), true, new HashMap<String, String>());
		assertTrue(file.exists());
		// With true, the empty subfolder goes while the file and its folder stay.
		assertFalse(emptySub.exists());
		// A file met by the call before keeps neither this folder nor the next result.
		File onlyFolders = new File(temp.getRoot(), "onlyFolders");
		new File(onlyFolders, "sub").mkdirs();
		assertTrue(FileUtils.shredDir(onlyFolders.getPath(), true, new HashMap<String, String>()));
		assertFalse(onlyFolders.exists());
		// full still holds f.txt, so the result is false.
		assertFalse(FileUtils.shredDir(full.getPath(), true, new HashMap<String, String>()));

		// A missing folder gives false.
		assertFalse(FileUtils.shredDir(new File(temp.getRoot(), "missing").getPath(), true,
				new HashMap<String, String>()));
	}

	@Test
	public void renameAndDeleteFileRemovesTheEntryFromItsFolder() throws IOException {
		// The name also occurs in the folders' path: only the last segment is the name.
		File dir = new File(temp.getRoot(), "e/e");
		File file = write(new File(dir, "e"), 10);
		FileUtils.renameAndDeleteFile(file.getPath());
		assertFalse(file.exists());
		// The folder is left empty: no renamed copy remains.
		assertEquals(0, dir.list().length);

		File emptyDir = new File(dir, "sub");
		emptyDir.mkdir();
		// An empty folder is removed the same way.
		FileUtils.renameAndDeleteFile(emptyDir.getPath());
		assertEquals(0, dir.list().length);

		// A missing path raises nothing and creates nothing.
		FileUtils.renameAndDeleteFile(new File(dir, "missing").getPath());
		assertEquals(0, dir.list().length);
	}
}
