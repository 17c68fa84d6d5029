// Stand-in for the JHwifi library (not served by any registry): whether WiFi is switched on.
package de.joehil.b4a.jhwifi;

import android.content.Context;
import android.net.wifi.WifiManager;

import anywheresoftware.b4a.BA;

public class JHwifi {
	private Context context;

	public void Initialize(BA ba) {
		context = ba.context;
	}

	public boolean getEnabled() {
		return ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled();
	}
}
