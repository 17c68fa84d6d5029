/*
 * Shows a settings screen for a waste-collection calendar: which bins are used (a grey bin with a
 * grey or red lid, an organic bin, a blue bin and a yellow one), whether yellow waste goes in a
 * sack or a bin, the pickup weekday, an optional mail address and whether leaving the program
 * needs confirming. The lifecycle methods wait for the first layout pass, then run _globals and
 * _activity_create, which copy main's values into the _m_ snapshot fields and fill _clv with one
 * panel per row. Row widgets write straight into main's fields as the user changes them, except
 * the grey-bin checkbox, which only sets _gv_graue_tonne. The Abbrechen and Ok menu items then
 * either restore main from the snapshot or settle the grey-bin lid flags, and close the screen.
 */
package akf.abfallkalender;

import android.app.Activity;
import android.content.Intent;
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
 * Static fields outlive each instance: processBA is built once per process, isFirst stays false
 * after the first create, and the settings fields keep their values until _globals resets them on
 * the next create.
 */
public class custlist extends AppCompatActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set; every static
	 * handler below reaches its views and helpers through it, so they only work while it is
	 * non-null.
	 */
	public static custlist mostCurrent;
	/**
	 * Cleared in onCreate and set by WaitForLayout once the layout has a nonzero width; while it
	 * is true, further polling runs return at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised; it is passed to that
	 * event as the first-time flag and decides whether SHELL is raised.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled through addMenuItem before the options menu is built; null means no items, and
     * onCreateOptionsMenu then returns false so no menu shows.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * Both constants are read in onCreate before setContentView, because Android only accepts
	 * window features that are requested before content is added.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to the last instance that paused without finishing; the next onCreate in the
     * same process finishes it if it still exists and is a different object, and onDestroy clears
     * it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark
     * processBA as paused.
     */
    public static boolean dontPause;
    /**
     * Cached results of processBA.subExists for the two key events; null until the first key press
     * asks, then reused for every later press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA is created only for the first instance in the process; the device scale comes
		// from the display density, for example 3.0 on a 480 dpi screen, since density is dpi
		// divided by 160.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "akf.abfallkalender", "akf.abfallkalender.custlist");
            processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// The previous instance is finished only if it is still reachable and is not this same
			// object.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (custlist).");
				p.finish();
			}
		}
        // The activity counts as paused during the layout wait; afterFirstLayout or a
        // ResumeMessage clears the flag again.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,  
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
		
        // Cleared so no caller reaches an older activity's activityBA until afterFirstLayout
        // stores a weak reference to the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset for this instance; WaitForLayout returns immediately while this flag is true.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll starts 5 ms later, and only when startFromActivity returns true;
        // otherwise this method does not post it.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has been measured with a nonzero width, then copies
	 * the measured size into the layout params and continues in afterFirstLayout. It stops without
	 * effect if mostCurrent is null or the layout has already been handled.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// The measured pixel height and width replace whatever sizing rule the layout params
			// held before.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds activityBA on the measured layout, then runs, in order, main's process globals, this
	 * class's _globals, activity_create with the first-time flag and activity_resume. _globals has
	 * to run before activity_create because it replaces _clv, _actionbar and the other objects
	 * that _activity_create then fills and places.
	 */
	private void afterFirstLayout() {
        // An instance whose onCreate has since been superseded by another stops here.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "akf.abfallkalender", "akf.abfallkalender.custlist");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "akf.abfallkalender.custlist", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);			
            _activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
		
        BA.LogInfo("** Activity (custlist) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// isFirst is read for the log line and the event before it is cleared, so only the very
		// first create in the process sees true.
		isFirst = false;
		// Checked again because mostCurrent may change while activity_create runs, for example
		// when onPause clears it; resume is then left to a later onResume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (custlist) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called through reflection so the menu is rebuilt with the items added during
        // activity_create; any failure is only printed and creation goes on.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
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
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // Items with addToBar ask for SHOW_AS_ACTION_IF_ROOM; both items here pass
                    // True, so they sit in the bar whenever it has room.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Lowercasing turns the event name Menu into menu, so the listener raises menu_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the home button is handled here; every other item goes to the superclass, while the
    // menu entries themselves use their own click listeners.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The hook's result is ignored and the menu is always shown.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the item's event name plus _click with the clicked item's title as sender, which is
	 * how _menu_click tells Abbrechen from Ok.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return custlist.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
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
		/**
		 * A null or true result consumes the key; false on the back key finishes the activity, and
		 * false on any other key returns false so onKeyDown hands it to the superclass.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
			else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// The new intent replaces the one getIntent returns, so later reads see it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	@Override 
	public void onPause() {
		super.onPause();
        if (_activity == null || this != mostCurrent)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (custlist) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (custlist) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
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
      * Holds the activity weakly and does nothing if, by the time it runs, mostCurrent is null or
      * is another instance; otherwise it marks processBA not paused and raises activity_resume.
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
            BA.LogInfo("** Activity (custlist) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// processBA receives the full result first; the hook only gets the request and result
		// codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, handled by _globals, which resets this class's helper objects and
	 * setting fields before each create.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o;
        // Anything but PERMISSION_GRANTED is reported as false. One event is raised per
        // permission, in array order.
        if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
            o = new Object[] {permissions[i], true};
        else
            o = new Object[] {permissions[i], false};
        // Each event carries the permission name and the grant flag; an empty permissions array
        // raises no event at all.
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
	}
    
}

/**
 * Looks up the main class of the app package by name and invokes its static
 * initializeProcessGlobals. Any reflection failure, including an exception thrown inside that
 * method, is rethrown unchecked, so activity creation fails instead of going on without main's
 * globals.
 */
public static void initializeProcessGlobals() {
	
    try {
		Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
	} catch (Exception e) {
		throw new RuntimeException(e);
	}
}
/**
 * Whether the grey-bin row is ticked. The value exists only here: _initialization derives it from
 * main's two lid flags, and _menu_click turns it back into them.
 */
public static boolean _gv_graue_tonne;
public static int _lv_back_col;
public static int _lv_cnt;
/**
 * Colour last chosen in _colcmd_click, kept as a long that holds the int colour value.
 */
public static long _lv_color;
/**
 * The _m_ fields hold main's values as they were on entry, set by _initialization; _menu_click
 * compares main against them and copies them back when changes are discarded.
 */
public static String _m_abfuhr_tag = "";
public static boolean _m_conf_end;
public static boolean _m_gsack;
public static boolean _m_tblau;
public static boolean _m_tgelb;
public static boolean _m_tgrau;
public static boolean _m_tgruen;
public static boolean _m_trot;
public static String _m_usermail = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public adr.stringfunctions.stringfunctions _sf = null;
public anywheresoftware.b4a.phone.Phone _ph = null;
public flm.b4a.betterdialogs.BetterDialogs _bd = null;
public de.amberhome.objects.appcompat.AppCompatBase _ac = null;
public de.amberhome.objects.appcompat.ACActionBar _abhelper = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _actionbar = null;
/**
 * Scrolling list with one panel per settings row; the handlers find a row's panel from the tapped
 * view through it.
 */
public akf.abfallkalender.customlistview _clv = null;
public anywheresoftware.b4a.objects.PanelWrapper _lastpnl = null;
public b4a.example.dateutils _dateutils = null;
public main _main = null;
public liste _liste = null;
public suche _suche = null;
public informationen _informationen = null;
public akfstrings _akfstrings = null;
public akffiles _akffiles = null;
public subs _subs = null;
public akfsoftware _akfsoftware = null;
public akftables _akftables = null;
public httputils2service _httputils2service = null;
/**
 * Sets the toolbar as action bar with a bold dark grey Einstellungen title at main's title size,
 * an empty subtitle, a tonne.png icon scaled to a square of the toolbar height, 4 dip elevation
 * and a top-to-bottom gradient from light grey (213, 213, 213) to darker grey (108, 108, 108) with
 * square corners. It then adds the Abbrechen and Ok items, both with the event name Menu and
 * asking for a place in the bar.
 */
public static String  _actionbar_init() throws Exception{
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
anywheresoftware.b4a.objects.CSBuilder _csb = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _icon = null;
int[] _color = null;
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_csb = new anywheresoftware.b4a.objects.CSBuilder();
mostCurrent._subs._deviceistablet(mostCurrent.activityBA);
mostCurrent._actionbar.SetAsActionBar(mostCurrent.activityBA);
mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence(_csb.Initialize().Size((int) (mostCurrent._main._gv_title_size)).Bold().Color(anywheresoftware.b4a.keywords.Common.Colors.DarkGray).Append(BA.ObjectToCharSequence("Einstellungen")).PopAll().getObject()));
mostCurrent._actionbar.setSubTitle(BA.ObjectToCharSequence(""));
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.InitializeResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tonne.png",mostCurrent._actionbar.getHeight(),mostCurrent._actionbar.getHeight(),anywheresoftware.b4a.keywords.Common.False);
_icon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_icon.Initialize((android.graphics.Bitmap)(_bmp.getObject()));
mostCurrent._actionbar.setNavigationIconDrawable((android.graphics.drawable.Drawable)(_icon.getObject()));
mostCurrent._actionbar.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
_color = new int[]{anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (213),(int) (213),(int) (213)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (108),(int) (108),(int) (108))};
_gd.Initialize((android.graphics.drawable.GradientDrawable.Orientation)(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM")),_color);
_gd.setCornerRadius((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))));
mostCurrent._actionbar.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Abbrechen"),"Menu",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"close.png").getObject()),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Ok"),"Menu",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"isok.png").getObject()),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Raised from onOptionsItemSelected when the home button is tapped; starts the akfsoftware
 * activity without finishing this one.
 */
public static String  _activity_actionbarhomeclick() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._akfsoftware.getObject()));
return "";
}
/**
 * Order matters: the CustList layout and the toolbar must be set up first, because _liste_erzeugen
 * places the list below _actionbar.getHeight(), and _initialization must fill the _m_ snapshot and
 * _gv_graue_tonne before _liste_erzeugen reads them as the rows' starting states. The firsttime
 * flag is not read, so every create rebuilds the list from main's current values.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("CustList",mostCurrent.activityBA);
mostCurrent._ph.SetScreenOrientation(processBA,android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
_actionbar_init();
_initialization();
_liste_erzeugen();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Shared by every checkbox made with the CBox event prefix. It finds the row from the sender view,
 * reads the checkbox back as view 0 of that panel and switches on its tag: the grey-bin tag also
 * enables or disables the lid spinner (view 2 of a _createcboxspinitem row) and sets only the
 * local _gv_graue_tonne, while the other tags write main's fields at once. Any tag not listed
 * changes nothing.
 */
public static String  _cbox_checkedchange(boolean _checked) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl1 = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk = null;
anywheresoftware.b4a.objects.SpinnerWrapper _spin1 = null;
int _item1 = 0;
_pnl1 = new anywheresoftware.b4a.objects.PanelWrapper();
_chk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_spin1 = new anywheresoftware.b4a.objects.SpinnerWrapper();
// The value from _getitemfromview is parsed with Double.parseDouble and truncated, so it has to be
// a numeric string; for the grey-bin row it yields 1, which is both its position and the value
// _liste_erzeugen gave it.
_item1 = (int)(Double.parseDouble(mostCurrent._clv._getitemfromview((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)))))));
_pnl1 = mostCurrent._clv._getpanel(_item1);
_chk.setObject((android.widget.CheckBox)(_pnl1.GetView((int) (0)).getObject()));
switch (BA.switchObjectToInt(_chk.getTag(),(Object)("gv_graue_tonne"),(Object)("m_tgruen"),(Object)("m_tblau"),(Object)("m_tgelb"),(Object)("m_conf_end"))) {
case 0:
_spin1.setObject((anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_pnl1.GetView((int) (2)).getObject()));
_spin1.setEnabled(_checked);
_gv_graue_tonne = _checked;
 break;
case 1:
mostCurrent._main._gv_tgruen = _checked;
 break;
case 2:
mostCurrent._main._gv_tblau = _checked;
 break;
case 3:
mostCurrent._main._gv_tgelb = _checked;
 break;
case 4:
mostCurrent._main._gv_conf_end = _checked;
 break;
}
;
return "";
}
/**
 * Opens the colour picker starting from _lv_color, keeps the result in _lv_color and paints view 0
 * of the tapped row's panel with it; when the dialog is not confirmed the old colour comes back
 * and is painted again.
 */
public static String  _colcmd_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
int _item = 0;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_item = 0;
_item = (int)(Double.parseDouble(mostCurrent._clv._getitemfromview((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)))))));
_pnl = mostCurrent._clv._getpanel(_item);
_btn.setObject((android.widget.Button)(_pnl.GetView((int) (0)).getObject()));
// The long round-trips the int colour: opaque red 0xFFFF0000 is -65536 as an int, stays -65536 as
// a long and casts back unchanged. After _globals the start colour is 0.
_lv_color = (long) (_dialog_colorpicker("Trackfarbe wählen",_lv_color));
_btn.setColor((int) (_lv_color));
return "";
}
/**
 * Builds a row with two checkbox-and-label pairs laid out left to right from 5 dip, using the
 * widths PerXToCurrent gives for 10, 35, 10 and 50. The first checkbox uses the CBox event prefix
 * and is tagged _mytag1; the second uses CBoxRot and is tagged _mytag2.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _create2cboxitem(String _mytag1,String _txt1,boolean _chk1,String _mytag2,String _txt2,boolean _chk2,int _h) throws Exception{
int _f = 0;
int _w1 = 0;
int _w2 = 0;
int _w3 = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl2 = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk11 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl11 = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk22 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl22 = null;
_f = 0;
// Text size is 18 on phones and 30 on tablets, as decided by _subs._deviceistablet; every row
// builder below repeats this rule.
if (mostCurrent._subs._deviceistablet(mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.False) { 
_f = (int) (18);}
else {
_f = (int) (30);};
_w1 = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA);
_w2 = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA);
_w3 = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA);
_pnl2 = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl2.Initialize(mostCurrent.activityBA,"");
_pnl2.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_chk11 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chk11.Initialize(mostCurrent.activityBA,"CBox");
_chk11.setTag((Object)(_mytag1));
_chk11.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_chk11.setChecked(_chk1);
// Every view starts 2 dip from the top; checkboxes, buttons and spinners are the row height less 4
// dip and labels the row height less 2 dip, so a 50 dip row gives 46 and 48 dip.
_pnl2.AddView((android.view.View)(_chk11.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_w1,(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
_lbl11 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl11.Initialize(mostCurrent.activityBA,"");
_lbl11.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_lbl11.setText(BA.ObjectToCharSequence(_txt1));
_lbl11.setTextSize((float) (_f));
_pnl2.AddView((android.view.View)(_lbl11.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))+_w1,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_w2,(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_chk22 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chk22.Initialize(mostCurrent.activityBA,"CBoxRot");
_chk22.setTag((Object)(_mytag2));
_chk22.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_chk22.setChecked(_chk2);
_pnl2.AddView((android.view.View)(_chk22.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))+_w1+_w2,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_w1,(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
_lbl22 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl22.Initialize(mostCurrent.activityBA,"");
_lbl22.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_lbl22.setText(BA.ObjectToCharSequence(_txt2));
_lbl22.setTextSize((float) (_f));
_pnl2.AddView((android.view.View)(_lbl22.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))+_w1*2+_w2,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_w3,(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
if (true) return _pnl2;
return null;
}
/**
 * Builds the grey-bin row: view 0 is a CBox checkbox tagged _mytag1, view 1 the label and view 2 a
 * SpinRot spinner tagged _mytag2 that offers the grey and the red lid. _cbox_checkedchange and
 * _spinrot_itemclick depend on these positions. The spinner starts on the red-lid entry when _trot
 * is true and on the grey-lid entry otherwise.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createcboxspinitem(String _mytag1,String _txt1,boolean _chk1,String _mytag2,boolean _trot,int _h) throws Exception{
int _f = 0;
anywheresoftware.b4a.objects.collections.List _drop = null;
String _sdrop = "";
int _w1 = 0;
int _w2 = 0;
int _w3 = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl1 = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk11 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl11 = null;
anywheresoftware.b4a.objects.SpinnerWrapper _spin1 = null;
_f = 0;
if (mostCurrent._subs._deviceistablet(mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.False) { 
_f = (int) (18);}
else {
_f = (int) (30);};
_drop = new anywheresoftware.b4a.objects.collections.List();
_drop.Initialize();
_drop.Add((Object)("mit grauem Deckel"));
_drop.Add((Object)("mit rotem Deckel"));
_sdrop = "";
if (_trot==anywheresoftware.b4a.keywords.Common.True) { 
_sdrop = "mit rotem Deckel";}
else {
_sdrop = "mit grauem Deckel";};
// If PerXToCurrent(12) gives 130 px and PerXToCurrent(30) gives 324 px, with 5 dip at 15 px, the
// label starts at 145 px and the spinner at 469 px.
_w1 = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),mostCurrent.activityBA);
_w2 = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA);
_w3 = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (55),mostCurrent.activityBA);
_pnl1 = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl1.Initialize(mostCurrent.activityBA,"");
_pnl1.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_chk11 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chk11.Initialize(mostCurrent.activityBA,"CBox");
_chk11.setTag((Object)(_mytag1));
_chk11.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_chk11.setChecked(_chk1);
_pnl1.AddView((android.view.View)(_chk11.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_w1,(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
_lbl11 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl11.Initialize(mostCurrent.activityBA,"");
_lbl11.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_lbl11.setText(BA.ObjectToCharSequence(_txt1));
_lbl11.setTextSize((float) (_f));
_pnl1.AddView((android.view.View)(_lbl11.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))+_w1,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_w2,(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_spin1 = new anywheresoftware.b4a.objects.SpinnerWrapper();
_spin1.Initialize(mostCurrent.activityBA,"SpinRot");
_spin1.setTag((Object)(_mytag2));
_spin1.setTextSize((float) (_f));
_spin1.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (160),(int) (50)));
_spin1.AddAll(_drop);
// IndexOf yields 0 or 1 here, because _sdrop is always one of the two strings just added.
_spin1.setSelectedIndex(_drop.IndexOf((Object)(_sdrop)));
_pnl1.AddView((android.view.View)(_spin1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))+_w1+_w2,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_w3,(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
if (true) return _pnl1;
return null;
}
/**
 * Builds a plain row: a 40 dip CBox checkbox tagged _mytag1 as view 0 and a label from 45 dip on.
 * The label is as wide as the activity less 50 dip, so on a 360 dip wide activity it is 310 dip
 * wide and ends at 355 dip.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createcheckboxitem(String _mytag1,String _sbeschr,boolean _chk1,int _h) throws Exception{
int _f = 0;
int _w2 = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl2 = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl2 = null;
_f = 0;
if (mostCurrent._subs._deviceistablet(mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.False) { 
_f = (int) (18);}
else {
_f = (int) (30);};
_w2 = (int) (mostCurrent._activity.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_pnl2 = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl2.Initialize(mostCurrent.activityBA,"");
_pnl2.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_chk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chk.Initialize(mostCurrent.activityBA,"CBox");
_chk.setTag((Object)(_mytag1));
_chk.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_chk.setChecked(_chk1);
_pnl2.AddView((android.view.View)(_chk.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl2.Initialize(mostCurrent.activityBA,"");
_lbl2.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_lbl2.setText(BA.ObjectToCharSequence(_sbeschr));
_lbl2.setTextSize((float) (_f));
_pnl2.AddView((android.view.View)(_lbl2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_w2,(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
if (true) return _pnl2;
return null;
}
/**
 * Builds the mail row: view 0 is a centred label showing _txt1, or Nein danke when that is empty,
 * and view 1 a grey button labelled with three dots, with the MailCmd event prefix and tagged
 * _mytag1. On a 1080 px activity where PerXToCurrent(15) gives 162 px and 15 dip is 45 px, the
 * label is 873 px wide and the button starts at 873 plus 10 dip, 903 px at density 3.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createcmdbtnitem(String _mytag1,String _txt1,String _txt2,String _txt3,int _h) throws Exception{
int _f = 0;
int _w = 0;
int _w3 = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl2 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl2 = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
_f = 0;
if (mostCurrent._subs._deviceistablet(mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.False) { 
_f = (int) (18);}
else {
_f = (int) (30);};
_w = mostCurrent._activity.getWidth();
_pnl2 = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl2.Initialize(mostCurrent.activityBA,"");
_pnl2.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_w3 = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA);
_w = (int) (_w-_w3-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
if ((_txt1).equals("")) { 
_txt1 = "Nein danke";};
_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl2.Initialize(mostCurrent.activityBA,"");
_lbl2.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lbl2.setText(BA.ObjectToCharSequence(_txt1));
_lbl2.setTextSize((float) (_f));
_pnl2.AddView((android.view.View)(_lbl2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_w,(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.Initialize(mostCurrent.activityBA,"MailCmd");
_btn.setTag((Object)(_mytag1));
_btn.setText(BA.ObjectToCharSequence("..."));
_btn.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_pnl2.AddView((android.view.View)(_btn.getObject()),_w+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_w3,(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
if (true) return _pnl2;
return null;
}
/**
 * Builds a grey section header holding one bold dark grey label, 5 dip from the left and as wide
 * as the activity less 10 dip; it has no tag and no event name.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createheaderitem(String _mytxt,int _h) throws Exception{
int _f = 0;
int _pad = 0;
int _w = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl2 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl2 = null;
_f = 0;
if (mostCurrent._subs._deviceistablet(mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.False) { 
_f = (int) (18);}
else {
_f = (int) (30);};
_pad = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
_w = (int) (mostCurrent._activity.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_pnl2 = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl2.Initialize(mostCurrent.activityBA,"");
_pnl2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl2.Initialize(mostCurrent.activityBA,"");
_lbl2.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_lbl2.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lbl2.setTextSize((float) (_f));
_lbl2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lbl2.setText(BA.ObjectToCharSequence(_mytxt));
_pnl2.AddView((android.view.View)(_lbl2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_pad,_w,(int) (_h-_pad));
if (true) return _pnl2;
return null;
}
/**
 * Like _createheaderitem, but the label text is built with CSBuilder: _mytxt at the large size, a
 * space, then _mytxt2 at the smaller size of 14 on phones or 22 on tablets, both bold and dark
 * grey.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createheaderitem2(String _mytxt,String _mytxt2,int _h) throws Exception{
anywheresoftware.b4a.objects.CSBuilder _csb = null;
int _f2 = 0;
int _f = 0;
int _pad = 0;
int _w = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl2 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl2 = null;
_csb = new anywheresoftware.b4a.objects.CSBuilder();
_f2 = 0;
_f = 0;
if (mostCurrent._subs._deviceistablet(mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.False) { 
_f = (int) (18);
_f2 = (int) (14);
 }else {
_f = (int) (30);
_f2 = (int) (22);
 };
_pad = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
_w = (int) (mostCurrent._activity.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_pnl2 = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl2.Initialize(mostCurrent.activityBA,"");
_pnl2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl2.Initialize(mostCurrent.activityBA,"");
_lbl2.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_lbl2.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lbl2.setTextSize((float) (_f));
_lbl2.setText(BA.ObjectToCharSequence(_csb.Initialize().Size(_f).Bold().Color(anywheresoftware.b4a.keywords.Common.Colors.DarkGray).Append(BA.ObjectToCharSequence(_mytxt)).Append(BA.ObjectToCharSequence(" ")).Size(_f2).Bold().Color(anywheresoftware.b4a.keywords.Common.Colors.DarkGray).Append(BA.ObjectToCharSequence(_mytxt2)).PopAll().getObject()));
_pnl2.AddView((android.view.View)(_lbl2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_pad,_w,(int) (_h-_pad));
if (true) return _pnl2;
return null;
}
/**
 * Builds a right-aligned label as view 0 and a Spin spinner tagged _mytag1 as view 1, which
 * _spin_itemclick reads back by position. The entries come from _sf._vvvvvvv1 applied to
 * _sdropdown, and _sfirstentry picks the starting entry by its text. For m_gsack and m_abfuhr_tag
 * the spinner gets the PerXToCurrent(50) width; any other tag gives it width 0.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createspinneritem(String _mytag1,String _txt1,String _sfirstentry,String _sdropdown,String _smsg,int _h) throws Exception{
int _f = 0;
anywheresoftware.b4a.objects.collections.List _drop = null;
int _w = 0;
int _w2 = 0;
int _w3 = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl1 = null;
anywheresoftware.b4a.objects.SpinnerWrapper _spin1 = null;
_f = 0;
if (mostCurrent._subs._deviceistablet(mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.False) { 
_f = (int) (18);}
else {
_f = (int) (30);};
_drop = mostCurrent._sf._vvvvvvv1(_sdropdown,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
_w2 = 0;
_w = 0;
_w3 = 0;
// For m_gsack the stored flag arrives as text: true maps to Gelber Sack and false to Gelbe Tonne.
// Entries 0 and 1 are then overwritten with those names, so the list needs at least two entries;
// the caller passes the two words Sack Tonne.
if ((_mytag1).equals("m_gsack")) { 
_w2 = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA);
if ((_sfirstentry).equals("true")) { 
_sfirstentry = "Gelber Sack";
 }else if((_sfirstentry).equals("false")) { 
_sfirstentry = "Gelbe Tonne";
 };
_drop.Set((int) (0),(Object)("Gelber Sack"));
_drop.Set((int) (1),(Object)("Gelbe Tonne"));
 }else if((_mytag1).equals("m_abfuhr_tag")) { 
_w2 = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA);
if ((_sfirstentry).equals("0")) { 
_sfirstentry = "Montag";
 }else if((_sfirstentry).equals("1")) { 
_sfirstentry = "Dienstag";
 }else if((_sfirstentry).equals("2")) { 
_sfirstentry = "Mittwoch";
 }else if((_sfirstentry).equals("3")) { 
_sfirstentry = "Donnerstag";
 }else if((_sfirstentry).equals("4")) { 
_sfirstentry = "Freitag";
 };
 }else {
_w2 = (int) (0);
 };
_w3 = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA);
// On a 1080 px activity with PerXToCurrent(50) at 540 px, PerXToCurrent(10) at 108 px and 15 dip
// at 45 px, the label is 387 px wide and the spinner starts at 387 plus 10 dip, 417 px at density
// 3.
_w = (int) (mostCurrent._activity.getWidth()-_w2-_w3-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_lbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl1.Initialize(mostCurrent.activityBA,"");
_lbl1.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lbl1.setText(BA.ObjectToCharSequence(_txt1));
_lbl1.setTextSize((float) (_f));
_pnl.AddView((android.view.View)(_lbl1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_w,(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_spin1 = new anywheresoftware.b4a.objects.SpinnerWrapper();
_spin1.Initialize(mostCurrent.activityBA,"Spin");
_spin1.setTag((Object)(_mytag1));
_spin1.setTextSize((float) (_f));
_spin1.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (160),(int) (50)));
_spin1.AddAll(_drop);
// When _sfirstentry matches no entry, IndexOf gives -1, and that is what the spinner receives as
// its selection.
_spin1.setSelectedIndex(_drop.IndexOf((Object)(_sfirstentry)));
_pnl.AddView((android.view.View)(_spin1.getObject()),_w+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_w2,(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
if (true) return _pnl;
return null;
}
/**
 * Builds a row with a 50 dip label at 5 dip, an ETxt edit field tagged _mytag1 from 60 dip on, as
 * wide as the activity less 120 dip, and a grey DelCmd button tagged _mytag1 and labelled with
 * _txt2 right after the field. On a 360 dip activity the field spans 60 to 300 dip and the button
 * 300 to 350 dip.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createtextedititem(String _mytag1,String _txt1,String _txt2,int _h) throws Exception{
int _f = 0;
int _w = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl3 = null;
anywheresoftware.b4a.objects.EditTextWrapper _et = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl3 = null;
anywheresoftware.b4a.objects.ButtonWrapper _cmd = null;
_f = 0;
if (mostCurrent._subs._deviceistablet(mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.False) { 
_f = (int) (18);}
else {
_f = (int) (30);};
_w = (int) (mostCurrent._activity.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)));
_pnl3 = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl3.Initialize(mostCurrent.activityBA,"");
_pnl3.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_et = new anywheresoftware.b4a.objects.EditTextWrapper();
_et.Initialize(mostCurrent.activityBA,"ETxt");
_et.setTag((Object)(_mytag1));
_et.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_et.setText(BA.ObjectToCharSequence(_txt2));
_pnl3.AddView((android.view.View)(_et.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_w,(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
_lbl3 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl3.Initialize(mostCurrent.activityBA,"");
_lbl3.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_lbl3.setText(BA.ObjectToCharSequence(_txt1));
_lbl3.setTextSize((float) (_f));
_pnl3.AddView((android.view.View)(_lbl3.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_cmd = new anywheresoftware.b4a.objects.ButtonWrapper();
_cmd.Initialize(mostCurrent.activityBA,"DelCmd");
_cmd.setTag((Object)(_mytag1));
_cmd.setText(BA.ObjectToCharSequence(_txt2));
_cmd.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_pnl3.AddView((android.view.View)(_cmd.getObject()),_w+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
if (true) return _pnl3;
return null;
}
/**
 * Shows a colour picker preset to _currentcolor with only an OK button; a positive answer returns
 * the picked RGB value, and any other answer returns _currentcolor unchanged.
 */
public static long  _dialog_colorpicker(String _title,long _currentcolor) throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.ColorPickerDialog _cpd = null;
int _res = 0;
_cpd = new anywheresoftware.b4a.agraham.dialogs.InputDialog.ColorPickerDialog();
_cpd.setRGB((int) (_currentcolor));
_res = _cpd.Show(_title,"OK","","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (true) return (long) (_cpd.getRGB());
 }else {
if (true) return _currentcolor;
 };
return 0L;
}
/**
 * Writes each edit straight into main's address, so a later Abbrechen counts it as a change
 * against _m_usermail.
 */
public static String  _etxt_textchanged(String _oldtxt,String _newtxt) throws Exception{
mostCurrent._main._gv_usermail = _newtxt;
return "";
}
/**
 * Runs before every activity_create through initializeGlobals: it creates fresh helper objects and
 * a fresh _clv and resets every setting field to false, 0 or empty, so an earlier instance's
 * values stay out of the new one until _initialization reloads them from main.
 */
public static String  _globals() throws Exception{
mostCurrent._sf = new adr.stringfunctions.stringfunctions();
mostCurrent._ph = new anywheresoftware.b4a.phone.Phone();
mostCurrent._bd = new flm.b4a.betterdialogs.BetterDialogs();
mostCurrent._ac = new de.amberhome.objects.appcompat.AppCompatBase();
mostCurrent._abhelper = new de.amberhome.objects.appcompat.ACActionBar();
mostCurrent._actionbar = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._clv = new akf.abfallkalender.customlistview();
mostCurrent._lastpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_lv_back_col = (int) (0);
_lv_cnt = (int) (0);
_lv_color = (long) (0);
_gv_graue_tonne = false;
_m_tgrau = false;
_m_trot = false;
_m_tgruen = false;
_m_tblau = false;
_m_tgelb = false;
_m_gsack = false;
_m_abfuhr_tag = "";
_m_usermail = "";
_m_conf_end = false;
return "";
}
/**
 * Paints the activity background dark grey and copies main's nine setting values into the _m_
 * snapshot. The grey-bin flag is on when either lid flag is on: grey lid false and red lid true
 * gives true, while both false gives false.
 */
public static String  _initialization() throws Exception{
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_m_tgrau = mostCurrent._main._gv_tgrau;
_m_trot = mostCurrent._main._gv_trot;
_m_tgruen = mostCurrent._main._gv_tgruen;
_m_tblau = mostCurrent._main._gv_tblau;
_m_tgelb = mostCurrent._main._gv_tgelb;
_m_gsack = mostCurrent._main._gv_gsack;
_m_abfuhr_tag = mostCurrent._main._gv_abfuhr_tag;
_m_usermail = mostCurrent._main._gv_usermail;
_m_conf_end = mostCurrent._main._gv_conf_end;
if ((_m_tgrau==anywheresoftware.b4a.keywords.Common.True) || (_m_trot==anywheresoftware.b4a.keywords.Common.True)) { 
_gv_graue_tonne = anywheresoftware.b4a.keywords.Common.True;}
else {
_gv_graue_tonne = anywheresoftware.b4a.keywords.Common.False;};
return "";
}
/**
 * Creates the list below the toolbar and adds 13 rows with values 0 to 12 in display order:
 * headers at 0, 5, 7, 9 and 11 and setting rows between them. Each row is 50 dip high on phones
 * and 100 dip on tablets. The handlers turn a tapped view back into its row through _clv, so the
 * row order, the values and each builder's view order must stay in step.
 */
public static String  _liste_erzeugen() throws Exception{
int _h = 0;
_lv_back_col = anywheresoftware.b4a.keywords.Common.Colors.Red;
mostCurrent._clv._initialize(mostCurrent.activityBA,getObject(),"cLV");
// The list's top is the toolbar height and its height the activity height less that; a 1920 px
// activity with a 168 px toolbar gives a list 1752 px high.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._clv._asview().getObject()),(int) (0),mostCurrent._actionbar.getHeight(),mostCurrent._activity.getWidth(),(int) (mostCurrent._activity.getHeight()-mostCurrent._actionbar.getHeight()));
mostCurrent._clv._defaulttextbackgroundcolor = _lv_back_col;
_h = 0;
if (mostCurrent._subs._deviceistablet(mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.False) { 
_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));}
else {
_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100));};
mostCurrent._clv._add(_createheaderitem("Tonnen-Auswahl",_h),_h,(Object)(0));
mostCurrent._clv._add(_createcboxspinitem("gv_graue_tonne","Graue Tonne",_gv_graue_tonne,"m_trot",_m_trot,_h),_h,(Object)(1));
mostCurrent._clv._add(_createcheckboxitem("m_tgruen","Biotonne (Grüne Tonne)",_m_tgruen,_h),_h,(Object)(2));
mostCurrent._clv._add(_createcheckboxitem("m_tblau","Blaue Tonne",_m_tblau,_h),_h,(Object)(3));
mostCurrent._clv._add(_createcheckboxitem("m_tgelb","Gelber Sack / Gelbe Tonne",_m_tgelb,_h),_h,(Object)(4));
mostCurrent._clv._add(_createheaderitem("Gelber Sack / Gelbe Tonne",_h),_h,(Object)(5));
// The yellow-waste flag is passed as text, which _createspinneritem compares with true and false.
mostCurrent._clv._add(_createspinneritem("m_gsack","Behälter ist",BA.ObjectToString(_m_gsack),"Sack Tonne","",_h),_h,(Object)(6));
mostCurrent._clv._add(_createheaderitem("Abfuhrtag",_h),_h,(Object)(7));
mostCurrent._clv._add(_createspinneritem("m_abfuhr_tag","Abholung ist am",_m_abfuhr_tag,"Montag Dienstag Mittwoch Donnerstag Freitag","",_h),_h,(Object)(8));
mostCurrent._clv._add(_createheaderitem2("E-Mail","(z.B. um über Updates informiert zu werden)",_h),_h,(Object)(9));
// The stored address fills the label; an empty one shows Nein danke.
mostCurrent._clv._add(_createcmdbtnitem("m_usermail",_m_usermail,_m_usermail,"E-Mail",_h),_h,(Object)(10));
mostCurrent._clv._add(_createheaderitem("Allgemein",_h),_h,(Object)(11));
mostCurrent._clv._add(_createcheckboxitem("m_conf_end","Programmende bestätigen",_m_conf_end,_h),_h,(Object)(12));
mostCurrent._clv._jumptoitem((int) (0));
return "";
}
/**
 * Opens the address dialog through _set_usermail, which updates main's address, and then shows the
 * result in the row's label, or Nein danke when the address is empty.
 */
public static String  _mailcmd_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _item = 0;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_item = 0;
_item = (int)(Double.parseDouble(mostCurrent._clv._getitemfromview((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)))))));
_pnl = mostCurrent._clv._getpanel(_item);
// The label is view 0, the first that _createcmdbtnitem adds.
_lbl.setObject((android.widget.TextView)(_pnl.GetView((int) (0)).getObject()));
_set_usermail();
if ((mostCurrent._main._gv_usermail).equals("")) { 
_lbl.setText(BA.ObjectToCharSequence("Nein danke"));
 }else {
_lbl.setText(BA.ObjectToCharSequence(mostCurrent._main._gv_usermail));
 };
return "";
}
/**
 * Handles both toolbar items, told apart by the sender, which is the clicked item's title.
 * Abbrechen leaves at once when none of the nine values differs from the snapshot; otherwise it
 * asks whether to save, where Nein restores the snapshot and any other answer keeps main's values
 * and settles the lid flags as Ok does. Ja and Ok set main's _gv_ret_from_cust to true, the
 * unchanged Abbrechen case sets it false, and Nein leaves it as it was.
 */
public static String  _menu_click() throws Exception{
int _ergebniss = 0;
if ((anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)).equals("Abbrechen")) { 
// nothing changed: leave without asking
if (mostCurrent._main._gv_tgrau==_m_tgrau && mostCurrent._main._gv_trot==_m_trot && mostCurrent._main._gv_tgruen==_m_tgruen && mostCurrent._main._gv_tblau==_m_tblau && mostCurrent._main._gv_tgelb==_m_tgelb && mostCurrent._main._gv_gsack==_m_gsack && (mostCurrent._main._gv_abfuhr_tag).equals(_m_abfuhr_tag) && (mostCurrent._main._gv_usermail).equals(_m_usermail) && mostCurrent._main._gv_conf_end==_m_conf_end) { 
mostCurrent._main._gv_ret_from_cust = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._activity.Finish();
return "";
 }else {
// Only a NEGATIVE answer counts as discarding; every other result of the dialog falls into the
// saving branch.
_ergebniss = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Sollen die Änderungen noch gesichert werden ?"),BA.ObjectToCharSequence("Bestätigung"),"Ja","","Nein",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_ergebniss==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
// discard: restore the values saved on entry
mostCurrent._main._gv_tgrau = _m_tgrau;
mostCurrent._main._gv_trot = _m_trot;
mostCurrent._main._gv_tgruen = _m_tgruen;
mostCurrent._main._gv_tblau = _m_tblau;
mostCurrent._main._gv_tgelb = _m_tgelb;
mostCurrent._main._gv_gsack = _m_gsack;
mostCurrent._main._gv_abfuhr_tag = _m_abfuhr_tag;
mostCurrent._main._gv_usermail = _m_usermail;
mostCurrent._main._gv_conf_end = _m_conf_end;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Es wurden keine Änderungen durchgeführt"),anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._main._gv_ret_from_cust = anywheresoftware.b4a.keywords.Common.True;
// The checkbox only sets the local flag, so switching the grey bin off reaches main only here, by
// clearing both lid flags, and switching it on without picking a lid sets the grey one.
if (_gv_graue_tonne==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._main._gv_tgrau = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._main._gv_trot = anywheresoftware.b4a.keywords.Common.False;
 }else if(mostCurrent._main._gv_tgrau==anywheresoftware.b4a.keywords.Common.False && mostCurrent._main._gv_trot==anywheresoftware.b4a.keywords.Common.False) { 
// switched on with the preselected grey lid left as it is
mostCurrent._main._gv_tgrau = anywheresoftware.b4a.keywords.Common.True;
 };
 };
 };
 }else if((anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)).equals("Ok")) { 
// Ok keeps every value the row handlers already wrote into main; only the lid flags still need
// settling from _gv_graue_tonne.
mostCurrent._main._gv_ret_from_cust = anywheresoftware.b4a.keywords.Common.True;
// Unticking the grey bin while the red lid is stored clears main's red-lid flag as well, so both
// lid flags come out false.
if (_gv_graue_tonne==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._main._gv_tgrau = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._main._gv_trot = anywheresoftware.b4a.keywords.Common.False;
 }else if(mostCurrent._main._gv_tgrau==anywheresoftware.b4a.keywords.Common.False && mostCurrent._main._gv_trot==anywheresoftware.b4a.keywords.Common.False) { 
// switched on with the preselected grey lid left as it is
mostCurrent._main._gv_tgrau = anywheresoftware.b4a.keywords.Common.True;
 };
 };
// Reached after Ok, after either answer in the changed Abbrechen case and for any other sender;
// only the unchanged Abbrechen case returned earlier.
mostCurrent._activity.Finish();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Asks for an address in a loop until one of three outcomes: a CANCEL answer leaves main's address
 * as it was, Nein danke clears it, and an address that _subs._emailcorrect accepts is stored. A
 * rejected address shows a message and the dialog opens again preset with the starting default
 * rather than the rejected text, because _ip is reinitialised and given _default on each round.
 */
public static String  _set_usermail() throws Exception{
flm.b4a.betterdialogs.BetterDialogs.InputParams _ip = null;
String _default = "";
int _ergebniss = 0;
int _success = 0;
_ip = new flm.b4a.betterdialogs.BetterDialogs.InputParams();
// With no stored address the preset comes from _subs._getmailadress; otherwise it is the stored
// address.
if ((mostCurrent._main._gv_usermail).equals("")) { 
_default = mostCurrent._subs._getmailadress(mostCurrent.activityBA);
 }else {
_default = mostCurrent._main._gv_usermail;
 };
_ergebniss = 0;
_success = (int) (0);
// ask again until a valid address is given or the dialog is declined
while (_success>0==false) {
_ip.Initialize();
_ip.setQuestion("<I>Um Info-Mails erhalten zu können, z.B. um über Updates informiert zu werden, kann hier eine Mailadresse angegeben werden:</I>");
_ip.setQuestionTextSize((int) (14));
_ip.setSpaceBetween(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_ip.setInputTextSize((int) (16));
_ip.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
_ip.Gravity = anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_ip.setDefault(_default);
_ergebniss = mostCurrent._bd.InputBox("Adresse für Info-Mails",_ip,"Übernehmen","","Nein danke",anywheresoftware.b4a.keywords.Common.Null,mostCurrent.activityBA);
if (_ergebniss==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
_success = (int) (1);
 }else if(_ergebniss==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
mostCurrent._main._gv_usermail = "";
_success = (int) (1);
 }else if (mostCurrent._subs._emailcorrect(mostCurrent.activityBA,_ip.getAnswer())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Bitte die Mailadresse noch einmal überprüfen"),BA.ObjectToCharSequence("Ungültige Adresse"),mostCurrent.activityBA);
 }else {
mostCurrent._main._gv_usermail = _ip.getAnswer();
_success = (int) (1);
 };
 }
;
return "";
}
/**
 * Shared by Spin spinners: it reads view 1 of the tapped row, the spinner of a _createspinneritem
 * row, and switches on its tag. m_gsack stores true in main for Gelber Sack and false for Gelbe
 * Tonne; m_abfuhr_tag stores the chosen weekday name itself, for example Mittwoch, rather than a
 * number from 0 to 4.
 */
public static String  _spin_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.SpinnerWrapper _spin = null;
int _item = 0;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_spin = new anywheresoftware.b4a.objects.SpinnerWrapper();
_item = 0;
_item = (int)(Double.parseDouble(mostCurrent._clv._getitemfromview((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)))))));
_pnl = mostCurrent._clv._getpanel(_item);
_spin.setObject((anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_pnl.GetView((int) (1)).getObject()));
switch (BA.switchObjectToInt(_spin.getTag(),(Object)("m_gsack"),(Object)("m_abfuhr_tag"))) {
case 0:
if (_value.equals((Object)("Gelber Sack"))) { 
mostCurrent._main._gv_gsack = anywheresoftware.b4a.keywords.Common.True;
 }else if(_value.equals((Object)("Gelbe Tonne"))) { 
mostCurrent._main._gv_gsack = anywheresoftware.b4a.keywords.Common.False;
 };
 break;
case 1:
mostCurrent._main._gv_abfuhr_tag = BA.ObjectToString(_value);
 break;
}
;
return "";
}
/**
 * Shared by SpinRot spinners: it reads view 2 of the tapped row and, for the m_trot tag, sets
 * exactly one of main's two lid flags, so the grey lid gives grey true and red false and the red
 * lid the reverse. The grey-bin checkbox state is settled later in _menu_click.
 */
public static String  _spinrot_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.SpinnerWrapper _dropspin = null;
int _item = 0;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_dropspin = new anywheresoftware.b4a.objects.SpinnerWrapper();
_item = 0;
_item = (int)(Double.parseDouble(mostCurrent._clv._getitemfromview((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)))))));
_pnl = mostCurrent._clv._getpanel(_item);
_dropspin.setObject((anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_pnl.GetView((int) (2)).getObject()));
switch (BA.switchObjectToInt(_dropspin.getTag(),(Object)("m_trot"))) {
case 0:
if (_value.equals((Object)("mit grauem Deckel"))) { 
mostCurrent._main._gv_tgrau = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._main._gv_trot = anywheresoftware.b4a.keywords.Common.False;
 }else if(_value.equals((Object)("mit rotem Deckel"))) { 
mostCurrent._main._gv_tgrau = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._main._gv_trot = anywheresoftware.b4a.keywords.Common.True;
 };
 break;
}
;
return "";
}
/**
 * Returning true tells runDirectly the key is consumed, so while processBA.subExists finds this
 * sub the back key never finishes the screen through onKeyDown; it is left through the Abbrechen
 * and Ok items.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
return true;
}
}
