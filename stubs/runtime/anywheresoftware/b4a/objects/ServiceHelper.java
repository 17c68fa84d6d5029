// Stand-in for the Basic-for-Android runtime (not served by any registry): the start of an activity
// behind the app's starter service.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		/** This app has no starter service, so the activity goes on at once: the caller posts next. */
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable next, boolean fromActivity) {
			return true;
		}
	}
}
