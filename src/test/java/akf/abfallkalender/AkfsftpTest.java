/*
 * Runs akfsftp's resumable subs against a LocalSftpServer that serves a temporary folder, and
 * checks both the returned codes and the served files. setUp builds the tree (docs with four files
 * plus sub/x.pdf, and an empty folder leer), starts the server with host key file key1, starts
 * main, initialises akfsftp with app as its local folder and logs in; tearDown logs out and stops
 * the server, so every test runs inside one open session. await drives each sub to completion on
 * Robolectric's main looper and returns its result, where 0 means success and 4 failure. Listings
 * are read back from the fields _cfiles and _cfolder.
 */
package akf.abfallkalender;

import static org.junit.Assert.*;

import akf.sftpserver.LocalSftpServer;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** akfsftp's subs against the local SFTP server that stands in for ssh.strato.de. */
@RunWith(RobolectricTestRunner.class)
public class AkfsftpTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * served is the server's root; app is the local folder handed to _initialize, which is also
	 * where hosts.txt appears.
	 */
	private File served, app;
	private LocalSftpServer server;
	private akfsftp sftp;

	@Before
	public void setUp() throws Exception {
		served = tmp.newFolder("served");
		app = tmp.newFolder("app");
		new File(served, "docs/sub").mkdirs();
		new File(served, "leer").mkdirs();
		for (String n : new String[] {"Plan.CSV", "a.csv", "notiz.txt", "README", "sub/x.pdf"})
			Files.writeString(new File(served, "docs/" + n).toPath(), n);
		// The key file fixes the server's host key; hostKeys restarts the server with key2 to
		// present a different key.
		server = LocalSftpServer.start(served, new File(tmp.getRoot(), "key1"));
		Robo.startMain();
		sftp = new akfsftp();
		sftp._initialize(main.processBA, app.getPath());
		assertTrue(sftp._login());
	}

	@After
	public void tearDown() throws Exception {
		assertTrue(sftp._logout());
		server.stop();
	}

	/** Waits as a calling sub does (Wait For the sub's completion) while the main looper runs. */
	private Object await(Common.ResumableSubWrapper sub) throws Exception {
		// One-element arrays let the anonymous callback hand its result out of the inner class.
		Object[] got = new Object[1];
		boolean[] done = new boolean[1];
		// WaitFor attaches the callback to the sub's "complete" event on sftp.ba, and result[0] is
		// the value the sub returned.
		Common.WaitFor("complete", sftp.ba, new BA.ResumableSub() {
			@Override
			public void resume(BA ba, Object[] result) {
				got[0] = result[0];
				done[0] = true;
			}
		}, sub);
		// Up to 1000 rounds of 10 ms, about 10 seconds: each round runs whatever is queued on the
		// main looper, and the sleep gives pending work time to post its completion.
		for (int i = 0; i < 1000 && !done[0]; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		assertTrue("no result", done[0]);
		return got[0];
	}

	private static Set<Object> names(anywheresoftware.b4a.objects.collections.List l) {
		// A set ignores listing order and duplicates.
		Set<Object> s = new HashSet<>();
		for (int i = 0; i < l.getSize(); i++)
			s.add(l.Get(i));
		return s;
	}

	@Test
	public void commands() throws Exception {
		// A new session starts at the server root.
		assertEquals("/", await(sftp._getpath()));
		assertEquals(0, await(sftp._makedir("/neu")));
		assertTrue(new File(served, "neu").isDirectory());
		// Repeating the same command on the state it just left fails with 4, which separates a
		// real success from one that was ignored.
		assertEquals(4, await(sftp._makedir("/neu")));
		assertEquals(0, await(sftp._rename("/neu", "/alt")));
		assertTrue(new File(served, "alt").isDirectory());
		assertEquals(4, await(sftp._rename("/neu", "/alt2")));
		assertEquals(0, await(sftp._delete("/docs/a.csv")));
		assertFalse(new File(served, "docs/a.csv").exists());
		assertEquals(4, await(sftp._delete("/docs/a.csv")));
	}

	@Test
	public void transfers() throws Exception {
		String termine = "termine_" + LocalDate.now().getYear() + ".txt";
		assertEquals(0, await(sftp._download("/" + termine, app.getPath(), "t.txt")));
		assertArrayEquals(Files.readAllBytes(new File(served, termine).toPath()), Files.readAllBytes(new File(app, "t.txt").toPath()));
		// A missing remote file and a missing remote target folder both give 4.
		assertEquals(4, await(sftp._download("/fehlt.txt", app.getPath(), "f.txt")));
		assertEquals(0, await(sftp._upload(app.getPath(), "t.txt", "/docs/up.txt")));
		assertTrue(new File(served, "docs/up.txt").exists());
		assertEquals(4, await(sftp._upload(app.getPath(), "t.txt", "/fehlt/up.txt")));
	}

	@Test
	public void existence() throws Exception {
		assertEquals(0, await(sftp._fileexist("/docs/a.csv")));
		assertEquals(4, await(sftp._fileexist("/docs/fehlt.csv")));
		// A folder is not a file, and a file is not a folder.
		assertEquals(4, await(sftp._fileexist("/leer")));
		assertEquals(0, await(sftp._folderexist("/docs/sub")));
		assertEquals(4, await(sftp._folderexist("/docs/a.csv")));
		assertEquals(4, await(sftp._folderexist("/fehlt")));
	}

	@Test
	public void listFiles() throws Exception {
		// With filter "csv" and false, the list holds Plan.CSV (case ignored) and README, which
		// has no extension, but not notiz.txt or the subfolder.
		assertEquals(0, await(sftp._listfiles("/docs", "csv", false)));
		assertEquals(Set.of("Plan.CSV", "a.csv", "README"), names(sftp._cfiles));
		// With true, an empty result also shows the toast, and _cfiles is left empty instead of
		// keeping the previous listing.
		assertEquals(4, await(sftp._listfiles("/docs/sub", "CSV", true)));
		assertEquals("Keine Dateien gefunden", ShadowToast.getTextOfLatestToast());
		assertEquals(0, names(sftp._cfiles).size());
		assertEquals(0, await(sftp._listfiles("/docs", "", false)));
		assertEquals(Set.of("Plan.CSV", "a.csv", "notiz.txt", "README"), names(sftp._cfiles));
		// An empty folder and a missing one both count as failure.
		assertEquals(4, await(sftp._listfiles("/leer", "", false)));
		assertEquals(4, await(sftp._listfiles("/fehlt", "", false)));
	}

	@Test
	public void listFolder() throws Exception {
		// With the second argument true the entries "." and ".." are kept, with false only real
		// subfolders; the third argument true adds a toast when none are found.
		assertEquals(0, await(sftp._listfolder("/docs", true, false)));
		assertEquals(Set.of(".", "..", "sub"), names(sftp._cfolder));
		assertEquals(0, await(sftp._listfolder("/docs", false, false)));
		assertEquals(Set.of("sub"), names(sftp._cfolder));
		assertEquals(4, await(sftp._listfolder("/leer", false, true)));
		assertEquals("Keine Unterordner gefunden", ShadowToast.getTextOfLatestToast());
		assertEquals(4, await(sftp._listfolder("/docs/a.csv", true, false)));
		assertEquals(4, await(sftp._listfolder("/fehlt", true, false)));
	}

	/** The first connection records the host key; the same key is accepted later, a changed one refused. */
	@Test
	public void hostKeys() throws Exception {
		File hosts = new File(app, "hosts.txt");
		// No host key is recorded before the first command; that command writes hosts.txt as a
		// line starting with the host name and a space.
		assertFalse(hosts.exists());
		assertEquals("/", await(sftp._getpath()));
		String known = Files.readString(hosts.toPath());
		assertTrue(known.startsWith("ssh.strato.de "));
		assertTrue(sftp._logout());
		// Logging in again with the same key is accepted and commands work.
		assertTrue(sftp._login());
		assertEquals(0, await(sftp._fileexist("/docs/a.csv")));
		assertTrue(sftp._logout());
		server.stop();
		// key2 presents a different host key: _login still returns true, but the next command
		// returns the error text, later commands fail with 4, and hosts.txt keeps the first key.
		server = LocalSftpServer.start(served, new File(tmp.getRoot(), "key2"));
		assertTrue(sftp._login());
		assertTrue(((String) await(sftp._getpath())).contains("HostKey has been changed"));
		assertEquals(4, await(sftp._fileexist("/docs/a.csv")));
		assertEquals(known, Files.readString(hosts.toPath()));
	}
}
