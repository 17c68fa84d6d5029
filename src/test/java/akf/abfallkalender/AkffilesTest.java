/*
 * Exercises the akffiles subs against real files in Robolectric's app storage, with main started
 * first so that main.processBA exists as the BA every sub is given. Most tests work in a folder
 * "t" under the internal files directory, which touch fills with small files. sorted turns a B4A
 * list into an ordered Java list so that assertions do not depend on listing order. Where a sub
 * shows a message dialog, the test queues the answer with Robo.answer before the call, because the
 * dialog opens during that call.
 */
package akf.abfallkalender;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AkffilesTest {
	private BA ba;
	private File dir;

	@Before
	public void setUp() throws Exception {
		// main.processBA is only set once main has run, so starting main must come before reading
		// it.
		Robo.startMain();
		ba = main.processBA;
		// The folder lies under getFilesDir, which is also the root that the code "DI" uses in
		// directoriesByCode; mkdirs leaves an existing folder as it is.
		dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "t");
		dir.mkdirs();
	}

	private void touch(String... names) throws Exception {
		// Each file holds its own name as content, so no file is empty.
		for (String n : names)
			Files.writeString(new File(dir, n).toPath(), n);
	}

	/**
	 * getObject gives the underlying Java list; a null comparator sorts by natural String order,
	 * where upper case comes first, so "Plan.CSV" sorts before "plan.txt".
	 */
	private static ArrayList<Object> sorted(List l) {
		ArrayList<Object> a = new ArrayList<Object>(l.getObject());
		a.sort(null);
		return a;
	}

	@Test
	public void directoriesByCode() throws Exception {
		// roots[i] is the folder that codes[i] is expected to map to: "DDE" to the external files
		// dir, "DRE" to the external storage root and "DI" to the internal files dir.
		File[] roots = {RuntimeEnvironment.getApplication().getExternalFilesDir(null),
				Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getFilesDir()};
		String[] codes = {"DDE", "DRE", "DI"};
		// The first assertFalse shows that "akf" is missing before the call, so the later checks
		// prove that the call made it; an empty result string means success.
		for (int i = 0; i < 3; i++) {
			assertFalse(akffiles._direxist(ba, codes[i], "akf"));
			assertEquals("", akffiles._createifnotexist(ba, codes[i], "akf"));
			assertTrue(new File(roots[i], "akf").isDirectory());
			assertTrue(akffiles._direxist(ba, codes[i], "akf"));
		}
		// an unknown code creates nothing and exists nowhere
		akffiles._createifnotexist(ba, "XY", "neu");
		for (File r : roots)
			assertFalse(new File(r, "neu").exists());
		// "akf" now exists under all three roots, yet an unknown code still reports false.
		assertFalse(akffiles._direxist(ba, "XY", "akf"));
	}

	@Test
	public void filesCountDeletesPastYears() throws Exception {
		// With this format Date(now) yields "dd.MM.yyyy", so substring(6) is the four-digit year;
		// for example "15.03.2025" gives 2025.
		Common.DateTime.setDateFormat("dd.MM.yyyy");
		int y = Integer.parseInt(Common.DateTime.Date(Common.DateTime.getNow()).substring(6));
		// The two past-year files differ in case, and the prefix "TERMINE_" is upper case, so
		// matching ignores case; notiz.txt matches no prefix and has to survive.
		touch("termine_" + (y - 2) + ".txt", "Termine_" + (y - 1) + ".txt", "termine_" + y + ".txt",
				"termine_" + (y + 1) + ".txt", "notiz.txt");
		assertEquals(2, akffiles._filescount(ba, dir.getPath(), "TERMINE_"));
		assertEquals(Arrays.asList("notiz.txt", "termine_" + y + ".txt", "termine_" + (y + 1) + ".txt"),
				sorted(Common.File.ListFiles(dir.getPath())));
		// _delete_file returns true once the file is gone.
		assertTrue(akffiles._delete_file(ba, dir.getPath(), "notiz.txt"));
		assertFalse(new File(dir, "notiz.txt").exists());
	}

	@Test
	public void listsByNameAndYear() throws Exception {
		touch("Plan.CSV", "plan.txt", "notiz.txt", "termine_2024.txt", "Termine_2025.txt");
		// The prefix matches regardless of case or extension, and an empty prefix matches all five
		// files.
		assertEquals(Arrays.asList("Plan.CSV", "plan.txt"), sorted(akffiles._getfilelist(ba, dir.getPath(), "PLAN")));
		assertEquals(5, akffiles._getfilelist(ba, dir.getPath(), "").getSize());
		// _getterminlist yields only the year part of each termine file, as a string, whatever the
		// case of "termine".
		assertEquals(Arrays.asList("2024", "2025"), sorted(akffiles._getterminlist(ba, dir.getPath())));
	}

	@Test
	public void missingFolderIsReported() throws Exception {
		String gone = new File(dir, "fehlt").getPath();
		String[] msg = new String[2];
		// The consumer captures the dialog's text before "OK" is pressed; the second call must
		// show exactly the same message.
		Robo.answer("OK", a -> msg[0] = shadowOf(a).getMessage().toString());
		assertEquals(0, akffiles._getterminlist(ba, gone).getSize());
		assertEquals("Das Verzeichnis\n\n" + gone + "\n\nexistiert nicht", msg[0]);
		Robo.answer("OK", a -> msg[1] = shadowOf(a).getMessage().toString());
		assertEquals(0, akffiles._getfilelist(ba, gone, "").getSize());
		assertEquals(msg[0], msg[1]);
	}

	@Test
	public void writeAndReadBack() throws Exception {
		List l = new List();
		l.Initialize();
		// The umlaut and the two ß make the byte length depend on the encoding used.
		l.Add("Grüße");
		l.Add("Straße 1");
		akffiles._write_file(ba, dir.getPath(), "iso.txt", l, true);
		akffiles._write_file(ba, dir.getPath(), "std.txt", l, false);
		// The two lines have 5 + 8 = 13 characters plus two line-end bytes, which gives 15 bytes
		// at one byte per character with the flag true; with false, ü and the two ß take two bytes
		// each, which gives 15 + 3 = 18.
		assertEquals(15, new File(dir, "iso.txt").length());
		assertEquals(18, new File(dir, "std.txt").length());
		assertEquals(l.getObject(), akffiles._read_file(ba, dir.getPath(), "iso.txt", true).getObject());
		assertEquals(l.getObject(), akffiles._read_file(ba, dir.getPath(), "std.txt", false).getObject());
		// written again, the file is replaced
		l.RemoveAt(1);
		// Reading back only the one remaining line shows that the second write replaced the file
		// instead of appending to it.
		akffiles._write_file(ba, dir.getPath(), "iso.txt", l, true);
		assertEquals(l.getObject(), akffiles._read_file(ba, dir.getPath(), "iso.txt", true).getObject());
	}

	@Test
	public void failedOpenIsReportedOnce() throws Exception {
		List l = new List();
		l.Initialize();
		l.Add("x");
		String[] title = new String[2];
		Robo.answer("OK", a -> title[0] = shadowOf(a).getTitle().toString());
		// Writing into a folder that does not exist returns "" and shows a single dialog, whose
		// title names the failing step.
		assertEquals("", akffiles._write_file(ba, new File(dir, "fehlt").getPath(), "x.txt", l, true));
		assertEquals("Fehlerhinweis [Write_File_1]", title[0]);
		Robo.answer("OK", a -> title[1] = shadowOf(a).getTitle().toString());
		assertEquals(0, akffiles._read_file(ba, dir.getPath(), "fehlt.txt", true).getSize());
		assertEquals("Fehlerhinweis [Read_File]", title[1]);
	}
}
