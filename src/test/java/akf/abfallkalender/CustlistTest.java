/*
 * Drives the custlist settings screen the way a user reaches it: main is started with the licence
 * accepted, open() taps the fifth menu entry and builds custlist from the intent that main
 * started. The settings are static fields, mostly on main and one on custlist; tests set them
 * before open() to check what the screen shows, and read them afterwards to check what the
 * checkboxes, spinners, the e-mail dialog and the Ok and Abbrechen actions wrote back. Dialogs are
 * answered through Robo.answer, queued before the tap that opens them, and answered in the order
 * they open.
 */
package akf.abfallkalender;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import java.util.ArrayList;

import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustlistTest {
	/**
	 * Set by open(); null until then.
	 */
	custlist c;

	/**
	 * Set by setUp to the running main activity.
	 */
	main m;

	@Before
	public void setUp() throws Exception {
		m = Robo.startMain().get();
	}

	/** Opens the settings from main's menu, as the user does. */
	void open() throws Exception {
		// _keymenupress opens main's slide menu; the idles let it open and then act on the click
		// on the test clock.
		m._mnu._keymenupress();
		Robo.idle(500);
		m._mnu._menulist.getObject().performItemClick(null, 4, 4);
		Robo.idle(500);
		// getNextStartedActivity takes the very intent main fired, so custlist starts exactly as
		// it would from the menu.
		c = Robolectric.buildActivity(custlist.class, shadowOf(m).getNextStartedActivity()).setup().get();
		Robo.idle(100);
	}

	ArrayList<CheckBox> boxes() {
		// In drawing order: index 0 is the grey bin, 1 to 4 set _gv_tgruen, _gv_tblau, _gv_tgelb
		// and _gv_conf_end.
		return Robo.all(c.getWindow().getDecorView(), CheckBox.class);
	}

	Spinner spin(int i) {
		// Index 0 is the lid colour, 1 the yellow-sack choice, 2 the collection weekday.
		return Robo.all(c.getWindow().getDecorView(), Spinner.class).get(i);
	}

	void pick(int spinner, int index) {
		spin(spinner).setSelection(index);
		Robo.idle(100);
	}

	/** Taps the action bar's menu item with that title. */
	void menu(String title) {
		// The action bar menu is a MenuBuilder, so performItemAction runs the item's handler as a
		// tap would.
		MenuBuilder m = (MenuBuilder) c._actionbar.getObject().getMenu();
		for (int i = 0; i < m.size(); i++)
			if (title.equals(m.getItem(i).getTitle().toString()))
				m.performItemAction(m.getItem(i), 0);
		Robo.idle(100);
	}

	/** Taps "..." of the e-mail row and returns the row's label. */
	String mail() throws Exception {
		// Clicks every "..." button, then reads the first view of row 10, the e-mail row, which
		// shows the address or the last answer.
		for (Button b : Robo.all(c.getWindow().getDecorView(), Button.class))
			if (b.getText().toString().equals("..."))
				b.performClick();
		Robo.idle(100);
		return ((TextView) c._clv._getpanel(10).GetView(0).getObject()).getText().toString();
	}

	static EditText edit(AlertDialog a) {
		return Robo.all(a.getWindow().getDecorView(), EditText.class).get(0);
	}

	@Test
	public void opensWithMainsSettings() throws Exception {
		// "2" selects "Mittwoch", so a numeric day is taken as an index counted from Montag = 0.
		main._gv_tgruen = true;
		main._gv_trot = true;
		main._gv_gsack = true;
		main._gv_abfuhr_tag = "2";
		open();
		assertEquals("Einstellungen", c.getSupportActionBar().getTitle().toString());
		MenuBuilder menu = (MenuBuilder) c._actionbar.getObject().getMenu();
		assertEquals("Abbrechen", menu.getItem(0).getTitle().toString());
		assertEquals("Ok", menu.getItem(1).getTitle().toString());
		assertEquals(13, ((android.view.ViewGroup) c._clv._pnl.getObject()).getChildCount());
		ArrayList<CheckBox> boxes = boxes();
		assertEquals(5, boxes.size());
		// Box 0 is checked although only _gv_trot is set: the grey bin shows as present with
		// either lid.
		assertTrue(boxes.get(0).isChecked() && boxes.get(1).isChecked() && !boxes.get(2).isChecked());
		assertEquals("mit rotem Deckel", spin(0).getSelectedItem());
		assertEquals("Gelber Sack", spin(1).getSelectedItem());
		assertEquals("Mittwoch", spin(2).getSelectedItem());
	}

	@Test
	public void checkboxesChangeSettings() throws Exception {
		open();
		ArrayList<CheckBox> b = boxes();
		// Boxes 1 to 4 start unchecked, so one click each sets their flags to true.
		for (int i = 1; i < 5; i++)
			b.get(i).performClick();
		assertTrue(main._gv_tgruen && main._gv_tblau && main._gv_tgelb && main._gv_conf_end);
		b.get(0).performClick();
		// Checking the grey bin enables the lid spinner; unchecking it disables the spinner and
		// clears both lid flags.
		assertTrue(custlist._gv_graue_tonne && spin(0).isEnabled());
		b.get(0).performClick();
		assertFalse(custlist._gv_graue_tonne || spin(0).isEnabled() || main._gv_tgrau || main._gv_trot);
	}

	@Test
	public void spinnersChangeSettings() throws Exception {
		main._gv_gsack = true;
		main._gv_abfuhr_tag = "Donnerstag";
		open();
		// With no lid flag set the spinner defaults to the grey lid, and a day given by name is
		// selected directly.
		assertEquals("mit grauem Deckel", spin(0).getSelectedItem());
		assertEquals("Donnerstag", spin(2).getSelectedItem());
		pick(0, 1);
		assertTrue(main._gv_trot && !main._gv_tgrau);
		pick(0, 0);
		assertTrue(main._gv_tgrau && !main._gv_trot);
		pick(1, 1);
		assertFalse(main._gv_gsack);
		// A weekday picked from the spinner is stored as its name, not as an index.
		pick(2, 0);
		assertEquals("Montag", main._gv_abfuhr_tag);
	}

	@Test
	public void mailPrefilledFromAccountIsTaken() throws Exception {
		// With no address in main, the dialog proposes the device's Google account.
		shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("x@y.de", "com.google"));
		open();
		String[] shown = new String[1];
		Robo.answer("Übernehmen", a -> {
			shown[0] = edit(a).getText().toString();
			edit(a).setText("neu@y.de");
		});
		assertEquals("neu@y.de", mail());
		assertEquals("x@y.de", shown[0]);
		assertEquals("neu@y.de", main._gv_usermail);
	}

	@Test
	public void mailPrefilledFromMainIsDeclined() throws Exception {
		shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("x@y.de", "com.google"));
		// An address already in main is proposed instead of the account; "Nein danke" clears it,
		// and the row then shows the answer text.
		main._gv_usermail = "alt@y.de";
		open();
		String[] shown = new String[1];
		Robo.answer("Nein danke", a -> shown[0] = edit(a).getText().toString());
		assertEquals("Nein danke", mail());
		assertEquals("alt@y.de", shown[0]);
		assertEquals("", main._gv_usermail);
	}

	@Test
	public void okSaves() throws Exception {
		main._gv_trot = true;
		open();
		// Unchecking the grey bin and pressing Ok clears both lid flags, sets _gv_ret_from_cust
		// and finishes.
		boxes().get(0).performClick();
		menu("Ok");
		assertTrue(main._gv_ret_from_cust && c.isFinishing());
		assertFalse(main._gv_tgrau || main._gv_trot);
	}

	@Test
	public void okSavesGreyBinWithPreselectedLid() throws Exception {
		open();
		// Without a preset lid the spinner stays at its default, so Ok stores the grey lid.
		boxes().get(0).performClick();
		menu("Ok");
		assertTrue(main._gv_tgrau && !main._gv_trot);
	}

	@Test
	public void abbrechenAsksAndJaSaves() throws Exception {
		main._gv_trot = true;
		open();
		boxes().get(0).performClick();
		boxes().get(1).performClick();
		String[] asked = new String[1];
		// With changes made, Abbrechen asks first; "Ja" saves as Ok would.
		Robo.answer("Ja", a -> asked[0] = shadowOf(a).getMessage().toString());
		menu("Abbrechen");
		assertEquals("Sollen die Änderungen noch gesichert werden ?", asked[0]);
		assertTrue(main._gv_ret_from_cust && main._gv_tgruen && c.isFinishing());
		assertFalse(main._gv_tgrau || main._gv_trot);
	}

	@Test
	public void backIsSwallowed() throws Exception {
		open();
		// Back neither saves nor leaves; the screen stays open.
		Robo.back(c);
		Robo.idle(100);
		assertFalse(c.isFinishing());
	}

	@Test
	public void binIconOpensAkfsoftware() throws Exception {
		open();
		// The first ImageButton in the action bar is the bin icon.
		Robo.all(c._actionbar.getObject(), ImageButton.class).get(0).performClick();
		Robo.idle(100);
		assertEquals(akfsoftware.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void textEditRowFollowsTyping() throws Exception {
		open();
		// A row built with key m_usermail writes every edit straight to main._gv_usermail.
		PanelWrapper p = custlist._createtextedititem("m_usermail", "Mail", "", 50);
		c._clv._add(p, 50, 13);
		Robo.all(p.getObject(), EditText.class).get(0).append("a@b.de");
		assertEquals("a@b.de", main._gv_usermail);
	}

	@Test
	public void colourButtonPicksOnlyOnOk() throws Exception {
		open();
		PanelWrapper p = new PanelWrapper();
		p.Initialize(c.activityBA, "");
		ButtonWrapper b = new ButtonWrapper();
		// The event name "ColCmd" routes the button's click to custlist's colour handler.
		b.Initialize(c.activityBA, "ColCmd");
		p.AddView(b.getObject(), 0, 0, 100, 50);
		c._clv._add(p, 50, 13);
		custlist._lv_color = 0xFF123456;
		// Returning true keeps the handler waiting until a dialog shows; once it has cancelled one
		// it returns false and is removed, so only the first click is cancelled.
		Looper.myQueue().addIdleHandler(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			if (d == null || !d.isShowing())
				return true;
			d.cancel();
			return false;
		});
		b.getObject().performClick();
		// Cancelling leaves the button at the starting colour 0xFF123456.
		assertEquals(0xFF123456, ((ColorDrawable) b.getObject().getBackground()).getColor());
		// Setting the first SeekBar to 255 before OK turns the red byte 0x12 into 0xFF, which
		// gives 0xFFFF3456.
		Robo.answer("OK", a -> Robo.all(a.getWindow().getDecorView(), SeekBar.class).get(0).setProgress(255));
		b.getObject().performClick();
		assertEquals(0xFFFF3456, ((ColorDrawable) b.getObject().getBackground()).getColor());
	}

	@Test
	public void invalidAddressIsAskedAgain() throws Exception {
		open();
		String[] seen = new String[2];
		// The three answers go in order to the address dialog, the error message, and the reopened
		// address dialog, whose field starts empty.
		Robo.answer("Übernehmen", a -> edit(a).setText("kein-at"));
		Robo.answer("OK", m -> seen[0] = shadowOf(m).getTitle().toString());
		Robo.answer("Übernehmen", a -> {
			seen[1] = edit(a).getText().toString();
			edit(a).setText("ok@y.de");
		});
		assertEquals("ok@y.de", mail());
		assertEquals("Ungültige Adresse", seen[0]);
		assertEquals("", seen[1]);
		assertEquals("ok@y.de", main._gv_usermail);
	}

	@Test
	public void abbrechenUnchangedJustFinishes() throws Exception {
		main._gv_ret_from_cust = true;
		open();
		// The licence dialog from start-up is still the latest after Abbrechen, which proves no
		// question dialog opened for an unchanged screen.
		Dialog licence = ShadowDialog.getLatestDialog();
		menu("Abbrechen");
		assertTrue(c.isFinishing());
		assertFalse(main._gv_ret_from_cust);
		assertSame(licence, ShadowDialog.getLatestDialog());
	}

	@Test
	public void abbrechenNeinRestores() throws Exception {
		main._gv_tgrau = true;
		main._gv_gsack = true;
		main._gv_abfuhr_tag = "1";
		main._gv_usermail = "alt@y.de";
		open();
		for (CheckBox b : boxes())
			b.performClick();
		// Every setting is changed here, so the "Nein" answer has to restore all of them, the
		// address included.
		pick(0, 1);
		pick(1, 1);
		pick(2, 4);
		Robo.answer("Nein danke");
		mail();
		Robo.answer("Nein");
		menu("Abbrechen");
		assertTrue(main._gv_tgrau && main._gv_gsack && c.isFinishing());
		assertFalse(main._gv_trot || main._gv_tgruen || main._gv_tblau || main._gv_tgelb || main._gv_conf_end);
		assertEquals("1", main._gv_abfuhr_tag);
		assertEquals("alt@y.de", main._gv_usermail);
		assertFalse(main._gv_ret_from_cust);
		assertEquals("Es wurden keine Änderungen durchgeführt", ShadowToast.getTextOfLatestToast());
	}
}
