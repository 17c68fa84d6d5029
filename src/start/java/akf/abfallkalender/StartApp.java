/*
 * Runs the app once under Robolectric with a local SFTP server up: an idle handler captures and
 * confirms the first dialog shown, the launcher intent starts main, the menu is opened and its
 * first item tapped, then the main looper is advanced until the dates are loaded. png renders any
 * view into a PNG file, and the server is stopped even when a step throws.
 */
package akf.abfallkalender;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import akf.sftpserver.LocalSftpServer;

/**
 * The start command (see README): Android's launcher starts main under Robolectric, a user accepts
 * the licence, loads the dates from the local SFTP server and opens the menu. The screens are left
 * as target/start-licence.png and target/start-main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		LocalSftpServer server = LocalSftpServer.start(new File("target/sftp"), new File("target/sftp-hostkey"));
		try {
			Context app = RuntimeEnvironment.getApplication();
			((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
			// Returning true keeps the handler installed until a dialog is showing; once that
			// dialog is saved and confirmed it returns false and is removed.
			Looper.myQueue().addIdleHandler(() -> {
				Dialog d = ShadowDialog.getLatestDialog();
				if (d == null || !d.isShowing())
					return true;
				png(d.getWindow().getDecorView(), "target/start-licence.png");
				((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
				return false;
			});
			Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setClassName(app, "akf.abfallkalender.main");
			main m = Robolectric.buildActivity(main.class, launcher).setup().get();
			idle(100);
			menu(m);
			m._mnu._menulist.getObject().performItemClick(null, 0, 0);
			// At most 200 rounds, each sleeping 50 ms and advancing the looper 50 ms; the loop
			// ends once the progress bar exists and is at its maximum and the date list is
			// non-empty, and reaching the limit does not fail the test.
			for (int i = 0; i < 200 && (m._npb.getObject() == null || m._npb.getProgress() < m._npb.getMax()
					|| main._lt_dates.getSize() == 0); i++) {
				Thread.sleep(50);
				idle(50);
			}
			menu(m);
			png(m.getWindow().getDecorView(), "target/start-main.png");
		} finally {
			server.stop();
		}
	}

	/**
	 * Advances the main looper's clock by ms, running every task scheduled up to that time.
	 */
	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Taps the action bar's "Menü" and lets the menu slide in. */
	private static void menu(main m) {
		Menu menu = m._actionbar.getObject().getMenu();
		((MenuBuilder) menu).performItemAction(menu.getItem(0), 0);
		idle(500);
	}

	private static void png(View v, String name) {
		// A view not yet laid out is measured at most at screen size and placed at the origin, so
		// the bitmap below gets a non-zero size.
		if (v.getWidth() == 0) {
			v.measure(View.MeasureSpec.makeMeasureSpec(v.getResources().getDisplayMetrics().widthPixels,
					View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(v.getResources().getDisplayMetrics().heightPixels,
					View.MeasureSpec.AT_MOST));
			v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
		}
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		try (FileOutputStream out = new FileOutputStream(name)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
	}
}
