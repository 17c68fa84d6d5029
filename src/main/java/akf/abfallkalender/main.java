/*
 * Runs the launcher screen. Its lifecycle matches the other screens: WaitForLayout, then
 * afterFirstLayout, then the create and resume events. It also turns menu items and key presses
 * into events. On the first accepted create of a process, _activity_create reads the settings file
 * and the termine files into the static fields. _show_dates then uses _lt_dates for the labels,
 * and the menu sends each choice to a _click sub. ResumableSub_Termine_Click downloads new files
 * step by step, waiting on each transfer, and then reloads and redraws the dates. The static _gv_
 * fields live for the whole process and are shared with the other modules.
 */
package akf.abfallkalender;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The launcher activity: today's date, the next pickup dates and the menu that opens the other
 * screens. It holds the settings that the other modules read and write.
 */
public class main extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance that events reach; it is null between a real pause and the next resume.
	 */
	public static main mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    /**
     * Makes initializeProcessGlobals work once per process, whichever screen calls it first.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * A paused, unfinished instance, which the next onCreate finishes.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Filled on the first key press, so the activity_keypress lookup happens only once per
     * instance.
     */
    private Boolean onKeySubExist = null;
	
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "akf.abfallkalender", "akf.abfallkalender.main");
            processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// Only another instance that still exists is finished.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	// Must be requested before setContentView adds content.
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,  
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
		
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout check is queued 5 ms later, and only when startFromActivity returns
        // true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            // Until the layout is measured its width is 0, so the check repeats every 5 ms.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Nothing happens if a newer instance took over during the wait.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "akf.abfallkalender", "akf.abfallkalender.main");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "akf.abfallkalender.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);			
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come before _globals and the create event, because _activity_create
        // reads _gv_agb_ok and _lt_dates.
        initializeProcessGlobals();		
        initializeGlobals();
		
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If create let another instance become current, the resume belongs to that instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				// Rebuilds the menu through reflection so that the "Menü" item added during create
				// appears; a failure is only printed.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }

	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is turned on only when a sub for its click exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true builds the menu itself.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			// Each added item becomes one entry, in the order the items were added.
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // Items added with addToBar go into the bar when there is room.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// A click raises the item's event name in lower case plus "_click"; for example, the
			// "Menü" item with event MenuBtn reaches _menubtn_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The bar's home button raises its own event instead of the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item's title is passed as the sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// Looked up on the first key press and cached for all later ones.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// Back is posted and reported as handled at once, so the keypress sub, which may show
			// a dialog, runs after onKeyDown returns.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys run the sub at once; when it returns false, the platform's default
				// handling follows.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result means the key is handled. For example, choosing "Nein" in the
			// exit dialog makes _activity_keypress return true, so the screen stays.
			if (res == null || res == true) {
                return true;
            }
			else if (keyCode == KeyEvent.KEYCODE_BACK) {
				// False for Back closes the screen, as when "Ja" is chosen or no confirmation is
				// set.
				finish();
				return true;
			}
            return false;
		}
		
	}
	@Override 
	public void onPause() {
		super.onPause();
        // No pause event is raised before _activity exists, nor for an instance that is no longer
        // current.
        if (_activity == null || this != mostCurrent)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // With dontPause, the pause event runs but the screen stays marked running and current.
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only a screen that is not finishing is kept for the next onCreate to close.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed screen leaves nothing for the next onCreate to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Holds the activity weakly and raises resume only if it is still current when the message
      * runs.
      */
     private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public static void initializeProcessGlobals() {
    // Each module's process globals are set once per process, whichever activity starts first.
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
custlist._process_globals();
liste._process_globals();
suche._process_globals();
informationen._process_globals();
akfsoftware._process_globals();
akfstrings._process_globals();
akffiles._process_globals();
subs._process_globals();
		} catch (Exception e) {
			// A failure in any module's globals is rethrown unchecked and stops the create.
			throw new RuntimeException(e);
		}
    }
}
/**
 * One text entry per pickup, with "|"-separated fields: field 1 is the date and field 2 the name.
 */
public static anywheresoftware.b4a.objects.collections.List _lt_dates = null;
public static boolean _gv_tgrau = false;
public static boolean _gv_trot = false;
public static boolean _gv_tgruen = false;
public static boolean _gv_tblau = false;
public static boolean _gv_tgelb = false;
public static boolean _gv_gsack = false;
public static String _gv_abfuhr_tag = "";
public static String _gv_usermail = "";
public static boolean _gv_conf_end = false;
/**
 * Cleared once the settings are saved, so a later resume does not save them again.
 */
public static boolean _gv_ret_from_cust = false;
/**
 * Set to 20 in _process_globals and not stored in the settings file.
 */
public static int _gv_title_size = 0;
/**
 * Stays true for the rest of the process once the licence is accepted, so later creates skip the
 * question.
 */
public static boolean _gv_agb_ok = false;
/**
 * A file in File.DirInternal read by _read_settings and written by _save_settings.
 */
public static String _gv_settings_file = "";
/**
 * The transfer object that ResumableSub_Termine_Click initializes, logs in, lists files with and
 * downloads through.
 */
public static akf.abfallkalender.akfsftp _sftp = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _actionbar = null;
/**
 * View wrappers made fresh in _globals for each instance and filled by _show_dates.
 */
public anywheresoftware.b4a.objects.LabelWrapper _heutelbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _datelbl = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _t1img = null;
public anywheresoftware.b4a.objects.LabelWrapper _t1lbl = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _t2img = null;
public anywheresoftware.b4a.objects.LabelWrapper _t2lbl = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _t3img = null;
public anywheresoftware.b4a.objects.LabelWrapper _t3lbl = null;
public torrirel.modularmenu.modularmenu _mnu = null;
public de.torviro.NumberProgressBarWrapper _npb = null;
public b4a.example.dateutils _dateutils = null;
public custlist _custlist = null;
public liste _liste = null;
public suche _suche = null;
public informationen _informationen = null;
public akfstrings _akfstrings = null;
public akffiles _akffiles = null;
public subs _subs = null;
public akfsoftware _akfsoftware = null;
public akftables _akftables = null;
public httputils2service _httputils2service = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
// The licence is asked once per process, and the app goes on only when it is accepted.
if (_gv_agb_ok==anywheresoftware.b4a.keywords.Common.False) { 
// When the licence is refused, the screen finishes and the sub returns before any layout or menu
// is set up.
if (mostCurrent._subs._confirm_agb(mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._activity.Finish();
if (true) return "";
 };
_gv_agb_ok = anywheresoftware.b4a.keywords.Common.True;
// Settings and dates are read only on the first accepted create; later creates reuse the static
// values.
_read_settings();
_load_dates();
 };
// The layout is loaded before the labels are set and the menu is built, since both use its views
// and _activity.
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
mostCurrent._actionbar.SetAsActionBar(mostCurrent.activityBA);
mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence("Abfallkalender"));
// This item goes into the bar and raises MenuBtn_Click, which opens the menu.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Menü"),"MenuBtn",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),anywheresoftware.b4a.keywords.Common.True);
_menu_init();
_show_dates();
return "";
}
/**
 * Back closes an open menu; else, with "Programmende bestätigen" set, the app ends only after "Ja".
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
int _res = 0;
if (_keycode==android.view.KeyEvent.KEYCODE_MENU) { 
// The menu key opens or closes the menu and is always handled.
mostCurrent._mnu._keymenupress();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
if (_keycode==android.view.KeyEvent.KEYCODE_BACK) { 
if (mostCurrent._mnu._isopen()) { 
mostCurrent._mnu._keymenupress();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
if (_gv_conf_end) { 
// Two buttons are offered, "Ja" and "Nein", with an empty third.
_res = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Soll das Programm beendet werden ?"),BA.ObjectToCharSequence("Programmende"),"Ja","","Nein",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
// True keeps the app on any answer but "Ja"; false lets the caller close the screen.
if (true) return _res!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE;
 };
 };
// False makes Back close the screen and sends other keys to their default handling.
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Settings that custlist kept with "Ok" are saved when main is back in front.
 */
public static String  _activity_resume() throws Exception{
if (_gv_ret_from_cust) { 
// The flag is cleared after saving, so only one save follows each return.
_save_settings();
_gv_ret_from_cust = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Text of entry _i of _lt_dates as "dd.MM.yyyy  name", or "" past the end.
 */
public static String  _date_text(int _i) throws Exception{
adr.stringfunctions.stringfunctions _sf = new adr.stringfunctions.stringfunctions();
String _d = "";
// Past the end this returns "", so _show_dates may ask for the entries after the last one. For
// example, with two entries and a start at 1, the second and third labels stay empty.
if (_i>=_lt_dates.getSize()) { 
if (true) return "";};
// Field 1 of the entry is the date.
_d = mostCurrent._akfstrings._cutstring(mostCurrent.activityBA,BA.ObjectToString(_lt_dates.Get(_i)),"|",(int) (1));
// The date is rearranged into day.month.year, followed by two spaces and field 2, the name.
if (true) return _sf._vvvv5(_d,(int) (7),(int) (2))+"."+_sf._vvvv5(_d,(int) (5),(int) (2))+"."+_sf._vvv6(_d,(long) (4))+"  "+mostCurrent._akfstrings._cutstring(mostCurrent.activityBA,BA.ObjectToString(_lt_dates.Get(_i)),"|",(int) (2));
return "";
}
public static String  _einstellungen_click() throws Exception{
// "Einstellungen" in the menu lands here and opens custlist.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._custlist.getObject()));
return "";
}
public static String  _globals() throws Exception{
// Fresh wrappers for each instance, made before activity_create loads the layout into them.
mostCurrent._actionbar = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._heutelbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._datelbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._t1img = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._t1lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._t2img = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._t2lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._t3img = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._t3lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mnu = new torrirel.modularmenu.modularmenu();
mostCurrent._npb = new de.torviro.NumberProgressBarWrapper();
return "";
}
public static String  _informationen_click() throws Exception{
// The menu item "Informationen" opens the information screen.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._informationen.getObject()));
return "";
}
public static String  _liste_click() throws Exception{
// The menu item "Liste" opens the list screen.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._liste.getObject()));
return "";
}
/**
 * Refills _lt_dates from the termine files in File.DirInternal, year after year.
 */
public static String  _load_dates() throws Exception{
anywheresoftware.b4a.objects.collections.List _years = null;
int _i = 0;
// Emptied first, so reloading does not add the same dates twice.
_lt_dates.Clear();
_years = mostCurrent._akffiles._getterminlist(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal());
// Sorted ascending, so entries of earlier years come first.
_years.Sort(anywheresoftware.b4a.keywords.Common.True);
{
final int step4 = 1;
// With no years the limit is -1, the loop does not run, and _lt_dates stays empty.
final int limit4 = (int) (_years.getSize()-1);
for (_i = (int) (0); (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4))) {
// Each year's entries are added from the file "termine_" plus the year plus ".txt".
_lt_dates.AddAll(mostCurrent._akffiles._read_file(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"termine_"+BA.ObjectToString(_years.Get(_i))+".txt",anywheresoftware.b4a.keywords.Common.True));
 }
};
return "";
}
public static String  _menu_init() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _noicon = null;
_noicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// Each item calls main's sub <event name>_Click once the menu has closed.
mostCurrent._mnu._initialize(mostCurrent.activityBA,(int) (6),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),mostCurrent._activity,main.getObject());
// The third argument is the event name, so "Termine laden" reaches _termine_click and "Über"
// reaches _ueber_click.
mostCurrent._mnu._addmenuitem("Termine laden",_noicon,"Termine");
mostCurrent._mnu._addmenuitem("Liste",_noicon,"Liste");
mostCurrent._mnu._addmenuitem("Suche",_noicon,"Suche");
mostCurrent._mnu._addmenuitem("Informationen",_noicon,"Informationen");
mostCurrent._mnu._addmenuitem("Einstellungen",_noicon,"Einstellungen");
mostCurrent._mnu._addmenuitem("Über",_noicon,"Ueber");
return "";
}
public static String  _menubtn_click() throws Exception{
// The same call opens the menu or closes it when it is open.
mostCurrent._mnu._keymenupress();
return "";
}
public static String  _process_globals() throws Exception{
// Made once per process through initializeProcessGlobals, and filled later by _load_dates.
_lt_dates = new anywheresoftware.b4a.objects.collections.List();
_lt_dates.Initialize();
_gv_tgrau = anywheresoftware.b4a.keywords.Common.False;
_gv_trot = anywheresoftware.b4a.keywords.Common.False;
_gv_tgruen = anywheresoftware.b4a.keywords.Common.False;
_gv_tblau = anywheresoftware.b4a.keywords.Common.False;
_gv_tgelb = anywheresoftware.b4a.keywords.Common.False;
_gv_gsack = anywheresoftware.b4a.keywords.Common.False;
_gv_abfuhr_tag = "";
_gv_usermail = "";
_gv_conf_end = anywheresoftware.b4a.keywords.Common.False;
_gv_ret_from_cust = anywheresoftware.b4a.keywords.Common.False;
_gv_title_size = (int) (20);
_gv_agb_ok = anywheresoftware.b4a.keywords.Common.False;
// Defaults for every setting, kept when no settings file exists.
_gv_settings_file = "settings.txt";
_sftp = new akf.abfallkalender.akfsftp();
return "";
}
/**
 * The settings file holds one setting a line, in the order _save_settings writes them.
 */
public static String  _read_settings() throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
// Without the file, the defaults from _process_globals stay in place.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_gv_settings_file)==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
// The file must have at least nine lines, one for each Get below.
_l = mostCurrent._akffiles._read_file(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_gv_settings_file,anywheresoftware.b4a.keywords.Common.True);
// Only the exact text "true" gives true; any other text gives false.
_gv_tgrau = (BA.ObjectToString(_l.Get((int) (0)))).equals("true");
_gv_trot = (BA.ObjectToString(_l.Get((int) (1)))).equals("true");
_gv_tgruen = (BA.ObjectToString(_l.Get((int) (2)))).equals("true");
_gv_tblau = (BA.ObjectToString(_l.Get((int) (3)))).equals("true");
_gv_tgelb = (BA.ObjectToString(_l.Get((int) (4)))).equals("true");
_gv_gsack = (BA.ObjectToString(_l.Get((int) (5)))).equals("true");
_gv_abfuhr_tag = BA.ObjectToString(_l.Get((int) (6)));
_gv_usermail = BA.ObjectToString(_l.Get((int) (7)));
_gv_conf_end = (BA.ObjectToString(_l.Get((int) (8)))).equals("true");
return "";
}
public static String  _save_settings() throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
// Each flag is written as "true" or "false", the text that _read_settings compares against.
_l.Add((Object)(BA.ObjectToString(_gv_tgrau)));
_l.Add((Object)(BA.ObjectToString(_gv_trot)));
_l.Add((Object)(BA.ObjectToString(_gv_tgruen)));
_l.Add((Object)(BA.ObjectToString(_gv_tblau)));
_l.Add((Object)(BA.ObjectToString(_gv_tgelb)));
_l.Add((Object)(BA.ObjectToString(_gv_gsack)));
_l.Add((Object)(_gv_abfuhr_tag));
_l.Add((Object)(_gv_usermail));
_l.Add((Object)(BA.ObjectToString(_gv_conf_end)));
// Nine lines in the order _read_settings reads them; changing one side means changing the other to
// match.
mostCurrent._akffiles._write_file(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_gv_settings_file,_l,anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Today's date, and the next three pickups from the first entry of _lt_dates that is not past.
 */
public static String  _show_dates() throws Exception{
String _today = "";
int _i = 0;
// This format also applies to the text passed to _get_next_date.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd.MM.yyyy");
_today = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._heutelbl.setText(BA.ObjectToCharSequence("Heute ist der "+_today));
mostCurrent._t1img.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tonne.png").getObject()));
mostCurrent._t2img.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tonne.png").getObject()));
mostCurrent._t3img.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tonne.png").getObject()));
// With no dates, _i stays 0, so _date_text(0), (1) and (2) all return "" and only the notice
// shows.
if (_lt_dates.getSize()==0) { 
mostCurrent._datelbl.setText(BA.ObjectToCharSequence("Keine Termine vorhanden"));
 }else {
mostCurrent._datelbl.setText(BA.ObjectToCharSequence("Die nächsten Termine:"));
// The start index depends only on today's text and _lt_dates.
_i = mostCurrent._subs._get_next_date(mostCurrent.activityBA,_today);
 };
// Three labels show entries _i, _i+1 and _i+2.
mostCurrent._t1lbl.setText(BA.ObjectToCharSequence(_date_text(_i)));
mostCurrent._t2lbl.setText(BA.ObjectToCharSequence(_date_text((int) (_i+1))));
mostCurrent._t3lbl.setText(BA.ObjectToCharSequence(_date_text((int) (_i+2))));
return "";
}
public static String  _suche_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._suche.getObject()));
return "";
}
public static String  _termine_click() throws Exception{
// Runs until its first wait and then returns, so the screen stays usable during the download.
ResumableSub_Termine_Click rsub = new ResumableSub_Termine_Click(null);
rsub.resume(processBA, null);
return "";
}
/**
 * Downloads the server's termine files into File.DirInternal while the progress bar counts them,
 * drops past years and shows the new dates.
 */
public static class ResumableSub_Termine_Click extends BA.ResumableSub {
public ResumableSub_Termine_Click(akf.abfallkalender.main parent) {
this.parent = parent;
}
akf.abfallkalender.main parent;
int _rc = 0;
int _i = 0;
anywheresoftware.b4a.objects.collections.List _files = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // States: 0 logs in and lists files, 1 filters the list, 2 tests the loop, 3 counts one
    // download, 4 finishes; -1 ends.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
// When _canceldownload returns true, no connection is made.
if (mostCurrent._subs._canceldownload(mostCurrent.activityBA)) { 
return;};
_sftp._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal());
_sftp._login();
// The sub returns here, and the resume call with the result of "complete" continues at state 1.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _sftp._listfiles(".","txt",anywheresoftware.b4a.keywords.Common.True));
this.state = 1;
return;
case 1:
this.state = -1;
_rc = (Integer) result[0];
// A nonzero code ends the sub after logout, leaving the dates as they were.
if (_rc!=0) { 
_sftp._logout();
return;};
_files = new anywheresoftware.b4a.objects.collections.List();
_files.Initialize();
for (_i = 0; _i < _sftp._cfiles.getSize(); _i++) {
// Only names that start with "termine_", in any case, are downloaded.
if (BA.ObjectToString(_sftp._cfiles.Get(_i)).toLowerCase().startsWith("termine_")) { 
_files.Add(_sftp._cfiles.Get(_i));};
 }
;
// The bar is made and placed only once: 10 dip from the left, at 85% of the height, full width
// less 20 dip, and 30 dip high.
if (mostCurrent._npb.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._npb.Initialize(mostCurrent.activityBA,"Npb");
mostCurrent._npb.AddToParent((android.view.ViewGroup)(mostCurrent._activity.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (85),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
 };
// The maximum is the file count; for example, 3 files give a maximum of 3.
mostCurrent._npb.setMax(_files.getSize());
mostCurrent._npb.setProgress((int) (0));
_i = 0;
this.state = 2;
if (true) break;

case 2:
this.state = 4;
if (_i<_files.getSize()) { 
this.state = 3;
// Each file is saved under its own name in File.DirInternal, and the next state resumes after the
// transfer is complete.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _sftp._download(BA.ObjectToString(_files.Get(_i)),anywheresoftware.b4a.keywords.Common.File.getDirInternal(),BA.ObjectToString(_files.Get(_i))));
return;
 };
if (true) break;

case 3:
this.state = 2;
_rc = (Integer) result[0];
// Only transfers with code 0 move the bar. For example, if one of 3 files fails, the bar stops at
// 2 of 3 but the loop goes on.
if (_rc==0) { 
mostCurrent._npb.incrementProgressBy((int) (1));};
_i = (int) (_i+1);
if (true) break;

case 4:
this.state = -1;
_sftp._logout();
// Runs after logout and before the reload, so _load_dates reads the files as they are left on
// disk.
mostCurrent._akffiles._filescount(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"termine_");
_load_dates();
_show_dates();
return;
}
}
}
}
public static String  _ueber_click() throws Exception{
// "Über" opens the about screen through subs instead of starting it here.
mostCurrent._subs._showakfsoftware(mostCurrent.activityBA);
return "";
}
}
