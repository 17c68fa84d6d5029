package akf.abfallkalender;

import static org.junit.Assert.*;

import android.widget.CheckBox;
import android.widget.Spinner;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustlistTest {
	@Before
	public void setUp() throws Exception {
		Robo.newProcess();
		main.initializeProcessGlobals();
	}

	@Test
	public void opensWithMainsSettings() {
		main._gv_tgruen = true;
		main._gv_abfuhr_tag = "2";
		custlist c = Robo.start(custlist.class).get();
		assertEquals("Einstellungen", c.getSupportActionBar().getTitle().toString());
		ArrayList<CheckBox> boxes = Robo.all(c.getWindow().getDecorView(), CheckBox.class);
		assertEquals(5, boxes.size());
		assertTrue(boxes.get(1).isChecked());
		ArrayList<Spinner> spins = Robo.all(c.getWindow().getDecorView(), Spinner.class);
		assertEquals("Mittwoch", spins.get(2).getSelectedItem());
	}
}
