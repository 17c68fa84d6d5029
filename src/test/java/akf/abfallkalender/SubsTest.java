/*
 * Runs the subs module's helpers under Robolectric against the main module that Robo.startMain()
 * brings up before each test. Plain helpers such as holidays, date arithmetic and text checks are
 * called with main's process BA. Subs that open dialogs get the activity BA of main in front, and
 * handlers queued through Robo.answer before the call answer those dialogs. Device facts such as
 * screen size, accounts, WiFi and phone data are set through Robolectric shadows and qualifiers
 * before the sub reads them.
 */
package akf.abfallkalender;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SubsTest {
	/**
	 * main's process BA, read again in each setUp after main has been started.
	 */
	private BA ba;
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		Robo.startMain();
		ba = main.processBA;
	}

	/** main in front with the licence accepted; its activity BA. */
	private static BA mainBA() {
		// Subs that show dialogs get this BA, not the process BA held in ba.
		return main.mostCurrent.activityBA;
	}

	/** Presses the buttons on the dialogs as they open, one after the other; collects "title|message". */
	private static List<String> answers(String... buttons) {
		// The list starts empty and fills while the called sub runs, one entry for each dialog
		// answered.
		List<String> seen = new ArrayList<String>();
		chain(seen, buttons, 0);
		return seen;
	}

	/**
	 * Each handler records its dialog and only then registers the next button, so b[i] answers the
	 * i-th dialog to open; the chain ends after the last button.
	 */
	private static void chain(List<String> seen, String[] b, int i) {
		if (i < b.length)
			Robo.answer(b[i], a -> {
				seen.add(shadowOf(a).getTitle() + "|" + shadowOf(a).getMessage());
				chain(seen, b, i + 1);
			});
	}

	/**
	 * WiFi is switched through WifiManager and mobile data through the TelephonyManager shadow's
	 * data state, each on its own.
	 */
	private void net(boolean wifi, boolean data) {
		((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(wifi);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
				.setDataState(data ? TelephonyManager.DATA_CONNECTED : TelephonyManager.DATA_DISCONNECTED);
	}

	@Test
	public void feiertageAfterGauss() throws Exception {
		// With both flags false each entry is "dd.MM.yyyy|name" in calendar order; the first flag
		// switches to "yyyyMMdd" and the second drops the name, as the call with only the second
		// flag set shows. Easter 2024 is 31 March, so Karfreitag is two days before it,
		// Pfingstmontag is 50 days after it (20 May) and Fronleichnam is 60 days after it (30
		// May), at indexes 7 and 8 of the 13 entries.
		List<Object> l = subs._feiertage(ba, "2024", false, false).getObject();
		assertEquals(13, l.size());
		assertEquals("01.01.2024|Neujahr", l.get(0));
		assertEquals("29.03.2024|Karfreitag", l.get(1));
		assertEquals("31.03.2024|Ostersonntag", l.get(2));
		assertEquals("20.05.2024|Pfingstmontag", l.get(7));
		assertEquals("30.05.2024|Fronleichnam", l.get(8));
		assertEquals("26.12.2024|2.Weihnachtstag", l.get(12));
		l = subs._feiertage(ba, "2025", true, true).getObject();
		assertEquals("20250101", l.get(0));
		assertEquals("20250418", l.get(1));
		assertEquals("20250420", l.get(2));
		assertEquals("01.01.2025", subs._feiertage(ba, "2025", false, true).Get(0));
		// Gauss's two exceptions: 26 April becomes 19 April, 25 April (d=28, a>10) becomes 18 April
		assertTrue(subs._feiertage(ba, "1981", true, true).getObject().contains("19810419"));
		assertTrue(subs._feiertage(ba, "1954", true, true).getObject().contains("19540418"));
	}

	@Test
	public void dateArithmetic() throws Exception {
		Common.DateTime.setDateFormat("yyyy-MM-dd");
		// 2024 is a leap year, so two days after 28 February is 1 March. The result keeps the
		// dd.MM.yyyy form although the global format was changed just before, and the next assert
		// checks that the sub leaves that format as it found it.
		assertEquals("01.03.2024", subs._adddaystodate(ba, "28.02.2024", 2));
		assertEquals("yyyy-MM-dd", Common.DateTime.getDateFormat());
		// This sub parses with the global format set above, so the dates are written yyyy-MM-dd; 1
		// to 31 March is 30 days.
		assertEquals(30, subs._daysbetweendates(ba, "2024-03-01", "2024-03-31"));
		assertEquals(4, subs._daysout(ba, "2024", "3", "5", "2024", "3", 1, false));
		assertEquals(-5, subs._daysout(ba, "2024", "3", "1", "2024", "3", 5, true));
	}

	@Test
	public void nextDateOverMainsDates() throws Exception {
		// Entries are "yyyyMMdd|name" strings in date order, the form the next-date lookup reads.
		for (String s : new String[] {"20240105|Gelb", "20240110|Grau", "20240120|Blau"})
			main._lt_dates.Add(s);
		// A date equal to an entry picks that entry, so 10.01.2024 gives index 1, not 2; a date
		// after the last entry gives 0.
		assertEquals(1, subs._get_next_date(ba, "10.01.2024"));
		assertEquals(0, subs._get_next_date(ba, "21.01.2024"));
	}

	@Test
	public void textChecks() throws Exception {
		// Days count from Monday as 1 to Sunday as 7; the match is case-sensitive, and a name that
		// is not found gives 0.
		assertEquals(1, subs._getnoofweekdayname(ba, "Montag"));
		assertEquals(7, subs._getnoofweekdayname(ba, "Sonntag"));
		assertEquals(0, subs._getnoofweekdayname(ba, "montag"));
		// Dots, capitals and a hyphen in the domain are accepted; a space in the local part is
		// not.
		assertTrue(subs._emailcorrect(ba, "Max.Muster@web-mail.de"));
		assertFalse(subs._emailcorrect(ba, "max muster@web.de"));
		// The id must be 32 lowercase hex digits, and a second call must give a different one.
		String uid = subs._createuid(ba);
		assertTrue(uid, uid.matches("[0-9a-f]{32}"));
		assertNotEquals(uid, subs._createuid(ba));
	}

	/**
	 * At xxhdpi a 360 by 640 dp screen has a diagonal of sqrt(360² + 640²) ≈ 734 dp, which at 160
	 * dp per inch is the 4.59 inches expected below.
	 */
	@Test
	@Config(qualifiers = "w360dp-h640dp-xxhdpi")
	public void deviceSizeFromTheDisplay() throws Exception {
		assertEquals(4.59, subs._getdevicephysicalsize(ba), 0.01);
		assertFalse(subs._deviceistablet(ba));
		// Adding qualifiers keeps xxhdpi. At 800 by 1280 dp the diagonal is about 1509 dp, or 9.43
		// inches, which crosses the tablet threshold that 4.59 inches stays below.
		RuntimeEnvironment.setQualifiers("+w800dp-h1280dp");
		assertEquals(9.43, subs._getdevicephysicalsize(ba), 0.01);
		assertTrue(subs._deviceistablet(ba));
	}

	@Test
	public void versionAndAccountFromTheDevice() throws Exception {
		assertEquals("1.0", subs._getversionname(ba));
		// With no accounts on the device the address is empty.
		assertEquals("", subs._getmailadress(ba));
		shadowOf(AccountManager.get(app)).addAccount(new Account("max@firma.de", "com.firma"));
		shadowOf(AccountManager.get(app)).addAccount(new Account("max@gmail.com", "com.google"));
		// The com.google account is chosen even though the other account was added first.
		assertEquals("max@gmail.com", subs._getmailadress(ba));
	}

	@Test
	public void connectionFromWifiAndTelephony() throws Exception {
		BA mba = mainBA();
		net(false, false);
		assertFalse(subs._wificonnected(mba));
		assertEquals("false", subs._checkconnection(mba));
		net(true, true);
		Settings.Global.putInt(app.getContentResolver(), "wifi_on", 1);
		assertTrue(subs._wificonnected(mba));
		// With both networks up the check shows a Phone dialog and then a WiFi dialog, each closed
		// with OK, and returns the string "true".
		List<String> seen = answers("OK", "OK");
		assertEquals("true", subs._checkconnection(mba));
		assertEquals(List.of("Phone|Connected", "WiFi|Connected"), seen);
	}

	@Test
	public void cancelDownloadAnswers() throws Exception {
		BA mba = mainBA();
		net(true, false);
		// With WiFi and no mobile data the download goes ahead without a question.
		assertFalse(subs._canceldownload(mba));
		net(false, true);
		// With mobile data only, the question is asked each time: Ja keeps the download (false),
		// while Nein and Abbrechen cancel it (true).
		String[] buttons = {"Ja", "Nein", "Abbrechen"};
		boolean[] cancels = {false, true, true};
		for (int i = 0; i < 3; i++) {
			List<String> seen = answers(buttons[i]);
			assertEquals(cancels[i], subs._canceldownload(mba));
			assertEquals("Hinweis|Kein WLAN. Soll die mobile Verbindung genutzt werden ?", seen.get(0));
		}
		// neither: "Ja" checks again (now with WiFi on), "Abbrechen" and "Nein" cancel
		net(false, false);
		// The handler switches WiFi on as it presses Ja, so the repeated check finds WiFi and
		// returns false.
		Robo.answer("Ja", a -> net(true, false));
		assertFalse(subs._canceldownload(mba));
		net(false, false);
		List<String> seen = answers("Abbrechen");
		assertTrue(subs._canceldownload(mba));
		assertTrue(seen.get(0).endsWith("Die Prüfung wiederholen ?"));
		// The returned list is not needed here; Nein on the repeat question cancels as well.
		answers("Nein");
		assertTrue(subs._canceldownload(mba));
	}

	@Test
	public void licenceRefusedOnceThenAccepted() throws Exception {
		BA mba = mainBA();
		// Refusing shows a note closed with OK and then the licence again, which is accepted this
		// time; the licence title carries the version name 1.0.
		List<String> seen = answers("Ablehnen", "OK", "Akzeptieren");
		assertTrue(subs._confirm_agb(mba));
		assertEquals(3, seen.size());
		assertTrue(seen.get(0).startsWith("Abfallkalender [1.0]|LIZENZVERTRAG"));
		assertTrue(seen.get(1).contains("kann die Anwendung nicht genutzt werden"));
	}

	@Test
	public void showAkfSoftwareDialog() throws Exception {
		BA mba = mainBA();
		List<Object> views = new ArrayList<Object>();
		// The handler reads the dialog while it is still open, before pressing Ok: its title,
		// every TextView's text and the pixel width of each bitmap shown.
		Robo.answer("Ok", a -> {
			views.add(shadowOf(a).getTitle());
			for (TextView t : Robo.all(a.getWindow().getDecorView(), TextView.class))
				views.add(t.getText().toString());
			for (ImageView iv : Robo.all(a.getWindow().getDecorView(), ImageView.class))
				if (iv.getDrawable() instanceof BitmapDrawable)
					views.add(((BitmapDrawable) iv.getDrawable()).getBitmap().getWidth());
		});
		subs._showakfsoftware(mba);
		// The title has two spaces before the dash; 145 is the width of the bitmap in an
		// ImageView.
		assertEquals("Abfallkalender (2015)  - V1.0", views.get(0));
		assertTrue(views.contains("Abfallkalender für Herford"));
		assertTrue(views.contains(145));
	}
}
