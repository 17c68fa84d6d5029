/*
 * Covers main from a fresh process in every test: the licence dialog, the date rows read from
 * termine files in the internal folder, the slide menu and the screens it opens, Back handling,
 * settings kept across a restart, and loading dates from a LocalSftpServer. setUp calls
 * Robo.newProcess so that static state and queued answers from earlier tests are gone.
 * startAccepted queues "Akzeptieren" before starting main, because the licence dialog opens while
 * main starts. tap presses action bar items by title, as a user tap would.
 */
package akf.abfallkalender;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import akf.sftpserver.LocalSftpServer;
import anywheresoftware.b4a.keywords.Common;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Before
	public void setUp() throws Exception {
		Robo.newProcess();
	}

	private static ActivityController<main> startAccepted() {
		Robo.answer("Akzeptieren");
		return Robo.start(main.class);
	}

	private static void tap(main m, String title) {
		Menu menu = m._actionbar.getObject().getMenu();
		for (int i = 0; i < menu.size(); i++)
			if (menu.getItem(i).getTitle().toString().equals(title))
				((MenuBuilder) menu).performItemAction(menu.getItem(i), 0);
	}

	@Test
	public void licenceAcceptedShowsTodayAndTheNextDates() throws Exception {
		// MakeDir with "" makes sure the internal folder exists; each line of the file is
		// yyyyMMdd|name in ISO-8859-1.
		Common.File.MakeDir(Common.File.getDirInternal(), "");
		java.nio.file.Files.write(new java.io.File(Common.File.getDirInternal(), "termine_2099.txt").toPath(),
				"20990105|Biotonne\n20990112|Gelber Sack\n".getBytes("ISO-8859-1"));
		main m = startAccepted().get();
		assertFalse(m.isFinishing());
		assertEquals("Abfallkalender", m.getSupportActionBar().getTitle().toString());
		Common.DateTime.setDateFormat("dd.MM.yyyy");
		assertEquals("Heute ist der " + Common.DateTime.Date(Common.DateTime.getNow()), m._heutelbl.getText());
		// 20990105 is shown as "05.01.2099", two spaces, then the name; with only two entries the
		// third row stays empty.
		assertEquals("05.01.2099  Biotonne", m._t1lbl.getText());
		assertEquals("12.01.2099  Gelber Sack", m._t2lbl.getText());
		assertEquals("", m._t3lbl.getText());
		assertNotNull(m._t1img.getObject().getDrawable());
		// LS_main places the rows below each other
		assertTrue(m._t2img.getTop() > m._t1img.getTop() + m._t1img.getHeight());
	}

	@Test
	public void licenceRefusedTwiceEndsTheApp() throws Exception {
		// Refusing shows a notice answered with OK and then the licence again; a second refusal
		// finishes main with _gv_agb_ok false.
		Robo.answer("Ablehnen");
		Robo.answer("OK");
		Robo.answer("Ablehnen");
		main m = Robo.start(main.class).get();
		assertTrue(m.isFinishing());
		assertFalse(main._gv_agb_ok);
	}

	@Test
	public void menuItemsOpenTheirScreens() throws Exception {
		main m = startAccepted().get();
		String[] items = {"Liste", "Suche", "Informationen", "Einstellungen"};
		Class<?>[] screens = {liste.class, suche.class, informationen.class, custlist.class};
		for (int i = 0; i < items.length; i++) {
			// Even rounds open the menu through the action bar, odd rounds through the hardware
			// MENU key, so both ways are covered.
			if (i % 2 == 0)
				tap(m, "Menü");
			else
				m.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
			Robo.idle(500);
			assertTrue(m._mnu._isopen());
			// Menu positions 1 to 4 map to screens in order; position 0 loads dates and 5 shows
			// the about dialog.
			m._mnu._menulist.getObject().performItemClick(null, i + 1, i + 1);
			Robo.idle(500);
			assertFalse(m._mnu._isopen());
			assertEquals(screens[i].getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
		}
		tap(m, "Menü");
		Robo.idle(500);
		ListView lv = m._mnu._menulist.getObject();
		StringBuilder about = new StringBuilder();
		// Collects the text of every TextView in the about dialog before pressing Ok.
		Robo.answer("Ok", a -> Robo.all(a.getWindow().getDecorView(), TextView.class).forEach(t -> about.append(t.getText())));
		lv.performItemClick(null, 5, 5);
		Robo.idle(500);
		assertTrue(about.toString().contains("Abfallkalender für Herford"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// a tap beside the menu closes it
		tap(m, "Menü");
		Robo.idle(500);
		// _pnlsfondo is the panel behind the menu.
		m._mnu._pnlsfondo.getObject().performClick();
		Robo.idle(500);
		assertFalse(m._mnu._isopen());
	}

	@Test
	public void settingsKeptWithOkSurviveARestart() throws Exception {
		ActivityController<main> mc = startAccepted();
		tap(mc.get(), "Menü");
		Robo.idle(500);
		mc.get()._mnu._menulist.getObject().performItemClick(null, 4, 4);
		Robo.idle(500);
		Intent settings = shadowOf(mc.get()).getNextStartedActivity();
		// main is paused while custlist is in front, as on a device.
		mc.pause();
		ActivityController<custlist> cc = Robolectric.buildActivity(custlist.class, settings).setup();
		Robo.idle(100);
		// Box 3 sets _gv_tgelb; item 1 is "Ok".
		Robo.all(cc.get().getWindow().getDecorView(), CheckBox.class).get(3).performClick();
		Menu menu = cc.get()._actionbar.getObject().getMenu();
		((MenuBuilder) menu).performItemAction(menu.getItem(1), 0);
		assertTrue(cc.get().isFinishing());
		cc.pause().stop().destroy();
		mc.resume();
		Robo.idle(100);
		// Resuming main consumes the flag custlist set.
		assertFalse(main._gv_ret_from_cust);
		// Starting again in a new process shows that the saved settings were reloaded from
		// storage.
		Robo.newProcess();
		startAccepted();
		assertTrue(main._gv_tgelb);
		assertFalse(main._gv_tblau);
	}

	@Test
	public void backEndsTheAppOnlyAfterConfirmationWhenAsked() throws Exception {
		main m = startAccepted().get();
		// Without _gv_conf_end, Back finishes at once; with it set, "Nein" keeps main running and
		// "Ja" ends it.
		Robo.back(m);
		Robo.idle(10);
		assertTrue(m.isFinishing());
		Robo.newProcess();
		m = startAccepted().get();
		main._gv_conf_end = true;
		Robo.answer("Nein");
		Robo.back(m);
		Robo.idle(10);
		assertFalse(m.isFinishing());
		Robo.answer("Ja");
		Robo.back(m);
		Robo.idle(10);
		assertTrue(m.isFinishing());
	}

	@Test
	public void backClosesAnOpenMenu() throws Exception {
		main m = startAccepted().get();
		tap(m, "Menü");
		Robo.idle(500);
		// With the menu open, Back only closes the menu.
		Robo.back(m);
		Robo.idle(500);
		assertFalse(m._mnu._isopen());
		assertFalse(m.isFinishing());
	}

	@Test
	public void screensLoadTheirLayouts() throws Exception {
		// main runs first so that process globals exist for the other screens.
		startAccepted();
		liste l = Robo.start(liste.class).get();
		assertEquals(l.getWindow().getDecorView().getWidth(), l._actionbar.getWidth());
		assertEquals(Common.DipToCurrent(56), l._actionbar.getHeight());
		suche s = Robo.start(suche.class).get();
		// suche's content panel begins right below the action bar and the search label.
		assertEquals(s._actionbar.getHeight() + s._suchlbl.getHeight(), s._backpnl.getTop());
		akfsoftware about = Robo.start(akfsoftware.class).get();
		assertEquals(Common.DipToCurrent(56), about._actionbar.getHeight());
		informationen i = Robo.start(informationen.class).get();
		assertFalse(i.isFinishing());
		// Back closes each of them
		for (android.app.Activity a : new android.app.Activity[] {l, s, about, i}) {
			Robo.back(a);
			Robo.idle(10);
			assertTrue(a.isFinishing());
		}
	}

	@Test
	public void termineLadenDownloadsTheServersDates() throws Exception {
		File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sftp");
		// The server serves a folder in the cache directory, with its key file beside it.
		LocalSftpServer server = LocalSftpServer.start(folder, new File(folder.getParent(), "key"));
		try {
			LocalDate now = LocalDate.now();
			int y = now.getYear();
			// Last year's, this year's and next year's files: this year's first entry is today, so
			// it must be listed first.
			String[][] served = {{y - 1 + "", y - 1 + "0601|Biotonne"},
					{y + "", now.format(DateTimeFormatter.BASIC_ISO_DATE) + "|Biotonne\n" + y + "1231|Papiertonne"},
					{y + 1 + "", y + 1 + "0105|Gelber Sack"}};
			for (String[] f : served)
				Files.write(new File(folder, "termine_" + f[0] + ".txt").toPath(), (f[1] + "\n").getBytes("ISO-8859-1"));
			((android.net.wifi.WifiManager) RuntimeEnvironment.getApplication().getSystemService("wifi")).setWifiEnabled(true);
			main m = startAccepted().get();
			tap(m, "Menü");
			Robo.idle(500);
			m._mnu._menulist.getObject().performItemClick(null, 0, 0);
			// Polls up to 200 rounds of 50 ms sleep plus 50 ms idle until the third row shows next
			// year's date.
			for (int i = 0; i < 200 && !m._t3lbl.getText().contains("Gelber"); i++) {
				Thread.sleep(50);
				Robo.idle(50);
			}
			// Max and progress both 3: one step per served file.
			assertEquals(3, m._npb.getMax());
			assertEquals(3, m._npb.getProgress());
			String dir = Common.File.getDirInternal();
			// Last year's file is absent after loading, so its date is never shown; the rows run
			// from today to next year's January entry.
			assertFalse(new File(dir, "termine_" + (y - 1) + ".txt").exists());
			assertTrue(new File(dir, "termine_" + (y + 1) + ".txt").exists());
			assertEquals(now.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")) + "  Biotonne", m._t1lbl.getText());
			assertEquals("31.12." + y + "  Papiertonne", m._t2lbl.getText());
			assertEquals("05.01." + (y + 1) + "  Gelber Sack", m._t3lbl.getText());
		} finally {
			server.stop();
		}
	}
}
