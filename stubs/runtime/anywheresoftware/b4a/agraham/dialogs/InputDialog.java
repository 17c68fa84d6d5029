// Stand-in for the Dialogs library of Basic-for-Android (not served by any registry): modal dialogs
// with views of the caller's and a colour picker.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;

public class InputDialog {
	/** A dialog that shows the views added to it. */
	public static class CustomDialog {
		private final java.util.ArrayList<Object[]> views = new java.util.ArrayList<Object[]>();

		public void AddView(View view, int left, int top, int width, int height) {
			views.add(new Object[] {view, new BALayout.LayoutParams(left, top, width, height)});
		}

		/**
		 * The icon argument is not used in this stub, unlike the Dialogs library, where it is
		 * shown in the dialog's title; the same holds for ColorPickerDialog.Show.
		 */
		public int Show(String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
			BALayout panel = new BALayout(ba.context);
			for (Object[] v : views)
				panel.addView((View) v[0], (BALayout.LayoutParams) v[1]);
			return Msgbox.showModal(new AlertDialog.Builder(ba.context).setTitle(title).setView(panel), positive,
					cancel, negative);
		}
	}

	/** A colour picker: a slider each for red, green and blue; only the positive answer keeps the pick. */
	public static class ColorPickerDialog {
		private int rgb;

		public void setRGB(int rgb) {
			this.rgb = rgb;
		}

		public int getRGB() {
			return rgb;
		}

		public int Show(String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
			LinearLayout box = new LinearLayout(ba.context);
			box.setOrientation(LinearLayout.VERTICAL);
			SeekBar[] bars = new SeekBar[3];
			for (int i = 0; i < 3; i++) {
				bars[i] = new SeekBar(ba.context);
				bars[i].setMax(255);
				bars[i].setProgress((rgb >> (16 - 8 * i)) & 0xFF);
				box.addView(bars[i]);
			}
			int r = Msgbox.showModal(new AlertDialog.Builder(ba.context).setTitle(title).setView(box), positive,
					cancel, negative);
			if (r == AlertDialog.BUTTON_POSITIVE)
				rgb = 0xFF000000 | bars[0].getProgress() << 16 | bars[1].getProgress() << 8 | bars[2].getProgress();
			return r;
		}
	}
}
