/*
 * Checks that the comparator from Util.getSortMode(6) orders paths in exactly the reverse of the
 * order that mode 5 gives.
 */
package com.pelbero.remofileeraser.utility;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import java.util.Arrays;

public class UtilTest {

	@Test
	public void sortModeSixIsTheTypeOrderReversed() {
		String[] paths = { "/x/b.zip", "/x/a.txt", "/x/c.txt" };
		Arrays.sort(paths, Util.getSortMode(5));
		// Mode 5 is expected to put the .txt files before the .zip file and to order the .txt
		// files by name.
		assertArrayEquals(new String[] { "/x/a.txt", "/x/c.txt", "/x/b.zip" }, paths);
		Arrays.sort(paths, Util.getSortMode(6));
		assertArrayEquals(new String[] { "/x/b.zip", "/x/c.txt", "/x/a.txt" }, paths);
	}
}
