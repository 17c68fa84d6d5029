// Stand-in for the Phone library's Phone object (not served by any registry): mobile data state, system
// settings and the screen orientation.
package anywheresoftware.b4a.phone;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;

public class Phone {
	public String GetDataState() {
		switch (((TelephonyManager) BA.applicationContext.getSystemService(Context.TELEPHONY_SERVICE)).getDataState()) {
			case TelephonyManager.DATA_CONNECTED:
				return "CONNECTED";
			case TelephonyManager.DATA_CONNECTING:
				return "CONNECTING";
			case TelephonyManager.DATA_SUSPENDED:
				return "SUSPENDED";
			default:
				return "DISCONNECTED";
		}
	}

	/** The named setting from Settings.Global, else Settings.Secure, else "". */
	public String GetSettings(String name) {
		ContentResolver cr = BA.applicationContext.getContentResolver();
		String v = Settings.Global.getString(cr, name);
		if (v == null)
			v = Settings.Secure.getString(cr, name);
		return v == null ? "" : v;
	}

	/** orientation is an ActivityInfo.SCREEN_ORIENTATION_* value, for the activity in front. */
	public void SetScreenOrientation(BA ba, int orientation) {
		ba.sharedProcessBA.activityBA.get().activity.setRequestedOrientation(orientation);
	}
}
