// Stand-in for the Basic-for-Android runtime (not served by any registry): the keywords that
// generated code calls (dialogs, units, bitmaps, events by name, Wait For).
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	/**
	 * Fixed at 1 in this stub, so DipToCurrent returns its argument unchanged, unlike
	 * Basic-for-Android, where Density is the device's display scale.
	 */
	public static float Density = 1;
	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
	public static final anywheresoftware.b4a.keywords.DateTime DateTime = new anywheresoftware.b4a.keywords.DateTime();
	public static final anywheresoftware.b4a.keywords.Regex Regex = new anywheresoftware.b4a.keywords.Regex();

	public static class Colors {
		public static final int Black = 0xFF000000, White = 0xFFFFFFFF, Gray = 0xFF888888, DarkGray = 0xFF444444,
				LightGray = 0xFFCCCCCC, Red = 0xFFFF0000, Transparent = 0;

		public static int ARGB(int a, int r, int g, int b) {
			return (a << 24) | (r << 16) | (g << 8) | b;
		}

		public static int RGB(int r, int g, int b) {
			return ARGB(255, r, g, b);
		}
	}

	public static class Gravity {
		public static final int CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL,
				CENTER_HORIZONTAL = android.view.Gravity.CENTER_HORIZONTAL, FILL = android.view.Gravity.FILL,
				LEFT = android.view.Gravity.LEFT, RIGHT = android.view.Gravity.RIGHT;
	}

	public static class Bit {
		public static int Or(int a, int b) {
			return a | b;
		}
	}

	public static class Typeface {
		public static final android.graphics.Typeface DEFAULT_BOLD = android.graphics.Typeface.DEFAULT_BOLD;
	}

	public static class Application {
		public static String getPackageName() {
			return BA.applicationContext.getPackageName();
		}
	}

	public static class DialogResponse extends anywheresoftware.b4a.keywords.constants.DialogResponse {
	}

	/** The handle of a resumable sub that a caller can wait for. */
	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	/** A view that the designer places: made from its placeholder panel and label. */
	public interface DesignerCustomView {
		void _initialize(BA ba, Object activityClass, String eventName);

		void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props);
	}

	/** The activity in front, where dialogs show and other activities start from. */
	private static Context frontContext(BA ba) {
		if (ba.activity != null)
			return ba.activity;
		BA a = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
		return a == null ? ba.context : a.context;
	}

	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		Msgbox2(message, title, "OK", "", "", null, ba);
	}

	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel,
			String negative, Bitmap icon, BA ba) {
		// The icon argument is not used here, unlike Basic-for-Android, which shows it beside the
		// dialog's title.
		AlertDialog.Builder b = new AlertDialog.Builder(frontContext(ba)).setTitle(title).setMessage(message)
				.setCancelable(false);
		return Msgbox.showModal(b, positive, cancel, negative);
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}

	public static void LogImpl(String id, String message, int color) {
		// The colour is ignored in this stub, unlike Basic-for-Android, whose IDE log shows the
		// line in that colour.
		Log.i("B4A", message);
	}

	public static int DipToCurrent(int dip) {
		return Math.round(dip * Density);
	}

	private static BALayout layout(BA ba) {
		return ba.vg != null ? ba.vg : ba.sharedProcessBA.activityBA.get().vg;
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (layout(ba).getWidth() * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (layout(ba).getHeight() * percent / 100);
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		InputStream in = File.OpenInput(dir, fileName).getObject();
		try {
			b.Initialize3(BitmapFactory.decodeStream(in));
		} finally {
			in.close();
		}
		return b;
	}

	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		java.text.NumberFormat f = java.text.NumberFormat.getInstance(BA.cul);
		f.setMinimumIntegerDigits(minimumIntegers);
		f.setMaximumFractionDigits(maximumFractions);
		return f.format(number);
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
		LayoutValues lv = new LayoutValues();
		lv.Width = dm.widthPixels;
		lv.Height = dm.heightPixels;
		lv.Scale = dm.density;
		return lv;
	}

	public static double Sqrt(double d) {
		return Math.sqrt(d);
	}

	public static double Power(double base, double exponent) {
		return Math.pow(base, exponent);
	}

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	public static long Round(double d) {
		return Math.round(d);
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	public static Object Sender(BA ba) {
		return ba.sharedProcessBA.sender;
	}

	/** Starts the activity of the given class from the activity in front. */
	public static void StartActivity(BA ba, Object activityClass) {
		Context c = frontContext(ba);
		Intent i = new Intent(c, (Class<?>) activityClass);
		if (!(c instanceof Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(i);
	}

	/** The BA of a module: an activity's class or a class module's instance. */
	private static BA moduleBA(Object module) throws Exception {
		if (module instanceof Class)
			return (BA) ((Class<?>) module).getField("processBA").get(null);
		return ((anywheresoftware.b4a.B4AClass.ImplB4AClass) module).ba;
	}

	public static boolean SubExists(BA ba, Object module, String sub) throws Exception {
		BA m = moduleBA(module);
		return m != null && m.subExists(sub);
	}

	public static Object CallSubNew(BA ba, Object module, String sub) throws Exception {
		return moduleBA(module).raiseEvent(ba.sharedProcessBA.sender, sub);
	}

	/** Parks rs until the event is raised on ba, or, for "complete", until the awaited sub returns. */
	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
		if (senderFilter instanceof ResumableSubWrapper)
			((ResumableSubWrapper) senderFilter).getObject().waitedBy(ba, rs);
		else
			ba.waitFor(event, rs);
	}

	public static void ReturnFromResumableSub(BA.ResumableSub rs, Object returnValue) {
		if (!rs.completed)
			rs.complete(returnValue);
	}
}
