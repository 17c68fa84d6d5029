// Stand-in for the Basic-for-Android runtime (not served by any registry): loads a layout file,
// runs its designer script and binds its views to the module's fields of the same names.
package anywheresoftware.b4a.keywords;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
	private static double scaleRate;
	private static int width, height;
	private static float scale = 1;

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	/**
	 * Inflates res/layout/(name in lower case).xml into parent: each view keeps the size of its
	 * layout_width/height and is placed at its layout_marginLeft/Top.
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	public static void loadLayout(String name, BA ba, ViewGroup parent) throws Exception {
		name = name.toLowerCase(BA.cul);
		Resources res = ba.context.getResources();
		String pkg = ba.context.getPackageName();
		// This stub inflates an Android XML layout resource, unlike Basic-for-Android, which loads
		// its own .bal layout files from the assets folder.
		ViewGroup root = (ViewGroup) LayoutInflater.from(ba.context)
				.inflate(res.getIdentifier(name, "layout", pkg), null);
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		while (root.getChildCount() > 0) {
			View v = root.getChildAt(0);
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
			root.removeViewAt(0);
			parent.addView(v, new BALayout.LayoutParams(lp.leftMargin, lp.topMargin, lp.width, lp.height));
			ConcreteViewWrapper w = new ConcreteViewWrapper();
			w.setObject(v);
			views.put(res.getResourceEntryName(v.getId()).toLowerCase(BA.cul), new ViewWrapperAndAnchor(w));
		}
		width = parent.getWidth();
		height = parent.getHeight();
		scale = Common.Density;
		Class.forName(pkg + ".designerscripts.LS_" + name)
				.getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class, int.class,
						int.class, float.class)
				.invoke(null, ba, parent, new LayoutValues(), new HashMap<String, Object>(), views, width, height, scale);
		Object module = ba.activity;
		for (Map.Entry<String, ViewWrapperAndAnchor> e : views.entrySet()) {
			Field f;
			try {
				f = module.getClass().getField("_" + e.getKey());
			} catch (NoSuchFieldException none) {
				continue;
			}
			AbsObjectWrapper w = (AbsObjectWrapper) f.get(module);
			if (w == null)
				w = (AbsObjectWrapper) f.getType().getDeclaredConstructor().newInstance();
			w.setObject(e.getValue().vw.getObject());
			if (w instanceof ViewWrapper)
				((ViewWrapper) w).innerInitialize(ba, e.getKey());
			f.set(module, w);
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** The screen's diagonal in inches. */
	public static double getScreenSize() {
		return Math.sqrt((double) width * width + (double) height * height) / (160 * scale);
	}

	public static boolean isPortrait() {
		return height >= width;
	}

	/**
	 * Scales the place and size of each view by the scale rate: a screen as large as 320 x 480 dip
	 * keeps the layout as it is, a larger one enlarges it by that rate of the difference.
	 */
	public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
		double f = 1 + scaleRate * (Math.sqrt((double) width * width + (double) height * height) / scale
				/ Math.sqrt(320 * 320 + 480 * 480) - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			ViewWrapper<?> w = v.vw;
			w.SetLayout((int) (w.getLeft() * f), (int) (w.getTop() * f), w.getWidth() < 0 ? w.getWidth()
					: (int) (w.getWidth() * f), w.getHeight() < 0 ? w.getHeight() : (int) (w.getHeight() * f));
		}
	}
}
