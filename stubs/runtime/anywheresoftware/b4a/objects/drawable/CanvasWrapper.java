// Stand-in for the Basic-for-Android runtime (not served by any registry): bitmaps.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.Common;

public class CanvasWrapper {
	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public void Initialize3(Bitmap bitmap) {
			setObject(bitmap);
		}

		/** Loads the image at the given size; with keepRatio it fits inside it, keeping its shape. */
		public void InitializeResize(String dir, String fileName, int width, int height, boolean keepRatio)
				throws java.io.IOException {
			Bitmap b = Common.LoadBitmap(dir, fileName).getObject();
			if (keepRatio) {
				float f = Math.min((float) width / b.getWidth(), (float) height / b.getHeight());
				width = Math.round(b.getWidth() * f);
				height = Math.round(b.getHeight() * f);
			}
			setObject(Bitmap.createScaledBitmap(b, width, height, true));
		}
	}
}
