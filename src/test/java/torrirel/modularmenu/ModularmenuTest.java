/*
 * Drives the modularmenu class on the screen of a main activity started by Robo.startMain(), and
 * checks NumberProgressBarWrapper both when built in code and when put in place of a designer
 * panel. The menu is built on the activity BA, whose root BALayout receives the menu's shade
 * panel. Items are kept as text, bitmap and event name. Showing or hiding the menu runs a 400 ms
 * animation that only finishes when the test moves the paused main looper forward with idle.
 * Toasts, the list adapter and started activities are read back through Robolectric shadows.
 */
package torrirel.modularmenu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.widget.ListView;

import akf.abfallkalender.liste;
import akf.abfallkalender.Robo;
import akf.abfallkalender.main;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;

import com.daimajia.numberprogressbar.NumberProgressBar;

import de.torviro.NumberProgressBarWrapper;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** modularmenu on main's screen, and NumberProgressBarWrapper. */
@RunWith(RobolectricTestRunner.class)
public class ModularmenuTest {
	/**
	 * The running main activity, used to see which activity an item click starts.
	 */
	private main m;
	private BA ba;
	private BALayout root;
	private modularmenu mnu;
	/**
	 * none is never given a bitmap, so items added with it save null as their image; icon gets an
	 * 8 by 8 bitmap in setUp.
	 */
	private final BitmapWrapper none = new BitmapWrapper(), icon = new BitmapWrapper();

	@Before
	public void setUp() throws Exception {
		m = Robo.startMain().get();
		// The BA of the activity in front; its vg is the root layout that the menu adds its shade
		// to.
		ba = main.processBA.sharedProcessBA.activityBA.get();
		root = ba.vg;
		mnu = menu();
		icon.Initialize3(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
	}

	private modularmenu menu() throws Exception {
		modularmenu x = new modularmenu();
		// The last argument is the module whose sub an item runs when it is clicked, as the click
		// test shows with main's subs.
		x._initialize(ba, 4, 48, new ActivityWrapper(ba, "act"), main.getObject());
		return x;
	}

	/**
	 * Moves the paused main looper's clock forward by ms, which runs posted and delayed work such
	 * as the end of a menu animation; 500 ms covers the 400 ms animation.
	 */
	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void itemsAddRenameSaveLoadRemove() throws Exception {
		mnu._addmenuitem("Liste", none, "Liste");
		mnu._addmenuitem("Suche", icon, "Suche");
		// _addmenuitemat inserts before the given index: Über goes to 0 and Info to 1, which
		// pushes Liste and Suche to 2 and 3.
		mnu._addmenuitemat("Über", icon, "Ueber", 0);
		mnu._addmenuitemat("Info", none, "Informationen", 1);
		assertEquals(4, mnu._size());
		Bitmap b = icon.getObject();
		// _saveitem flattens each item into three entries in menu order: text, bitmap (null when
		// there is none) and event name.
		assertEquals(Arrays.asList("Über", b, "Ueber", "Info", null, "Informationen", "Liste", null, "Liste", "Suche", b,
				"Suche"), mnu._saveitem().getObject());
		assertTrue(mnu._renameitem("Info", "Infos"));
		assertEquals("Infos", mnu._saveitem().Get(3));
		assertFalse(mnu._renameitem("Fehlt", "X"));
		modularmenu other = menu();
		// An empty, uninitialised List is refused.
		assertFalse(other._loaditem(new List()));
		assertTrue(other._loaditem(mnu._saveitem()));
		assertEquals(mnu._saveitem().getObject(), other._saveitem().getObject());
		// Loading a menu's own save replaces its items rather than appending to them, so the size
		// stays 4.
		assertTrue(mnu._loaditem(mnu._saveitem()));
		assertEquals(4, mnu._size());
		assertTrue(mnu._removeat(1));
		assertEquals(Arrays.asList("Über", b, "Ueber", "Liste", null, "Liste", "Suche", b, "Suche"),
				mnu._saveitem().getObject());
		// Only three items remain, so index 3 is out of range: the call returns false and shows a
		// toast.
		assertFalse(mnu._removeat(3));
		assertEquals("Item not exist.", ShadowToast.getTextOfLatestToast());
		assertEquals(3, mnu._size());
		assertTrue(mnu._removeall());
		assertEquals(0, mnu._size());
		// other loaded a copy, so clearing mnu leaves its four items.
		assertEquals(4, other._size());
	}

	@Test
	public void showAndCloseAnimated() throws Exception {
		mnu._showmenu();
		// With no items the menu is not shown; only a toast appears.
		assertEquals("No item in the list.", ShadowToast.getTextOfLatestToast());
		mnu._addmenuitem("Liste", none, "Liste");
		mnu._addmenuitem("Suche", icon, "Suche");
		// Opening adds exactly one view, the shade panel, to the root; this count is used to check
		// that and the panel's later removal.
		int views = root.getChildCount();
		mnu._keymenupress();
		mnu._keymenupress(); // ignored while the animation runs
		// Neither the second key press nor openmenu during the open animation adds a second shade.
		mnu._openmenu();
		assertEquals(views + 1, root.getChildCount());
		View shade = mnu._pnlshade[mnu._nshade].getObject();
		AnimationSet anim = (AnimationSet) shade.getAnimation();
		assertEquals(2, anim.getAnimations().size());
		assertEquals(400, anim.getDuration());
		// The menu counts as open only once the 400 ms animation has ended.
		assertFalse(mnu._isopen());
		idle(500);
		assertTrue(mnu._isopen());
		mnu._openmenu();
		assertEquals(views + 1, root.getChildCount());
		// centred at the bottom, one row per item, the one with the icon with its image
		assertEquals(root.getWidth() / 2.0, shade.getLeft() + shade.getWidth() / 2.0, 1);
		assertTrue(shade.getBottom() >= root.getHeight());
		ListView lv = mnu._menulist.getObject();
		assertEquals(2, lv.getAdapter().getCount());
		// A row without an icon holds one view; the row with an icon holds three.
		assertEquals(1, ((ViewGroup) lv.getAdapter().getView(0, null, lv)).getChildCount());
		assertEquals(3, ((ViewGroup) lv.getAdapter().getView(1, null, lv)).getChildCount());
		// While the menu is locked, the menu key does not close it.
		mnu._menulock();
		mnu._keymenupress();
		idle(500);
		assertTrue(mnu._isopen());
		mnu._menuunlock();
		mnu._keymenupress();
		// Closing starts a new animation, and once it ends the shade leaves the root.
		assertNotSame(anim, shade.getAnimation());
		idle(500);
		assertFalse(mnu._isopen());
		assertEquals(views, root.getChildCount());
	}

	@Test
	public void removeWhileShown() throws Exception {
		mnu._addmenuitem("Liste", none, "Liste");
		mnu._addmenuitem("Suche", none, "Suche");
		mnu._keymenupress();
		idle(500);
		ListView lv = mnu._menulist.getObject();
		// With two items index 2 is out of range; a removal while the menu is shown updates the
		// list's adapter at once.
		assertFalse(mnu._removeat(2));
		assertEquals("Item not exist.", ShadowToast.getTextOfLatestToast());
		assertTrue(mnu._removeat(0));
		assertEquals(1, lv.getAdapter().getCount());
		assertEquals("Suche", lv.getAdapter().getItem(0));
		assertTrue(mnu._removeall());
		assertEquals(0, lv.getAdapter().getCount());
	}

	@Test
	public void itemClickCallsTheModuleAfterClosing() throws Exception {
		mnu._addmenuitem("Liste", none, "Liste");
		mnu._addmenuitem("Nichts", none, "Nichts");
		mnu._keymenupress();
		idle(500);
		// The click first closes the menu; the item's sub, which here starts the liste activity,
		// runs only after the close animation, so nothing has started yet.
		mnu._menulist.getObject().performItemClick(null, 0, 0);
		assertNull(shadowOf(m).getNextStartedActivity());
		idle(500);
		assertFalse(mnu._isopen());
		assertEquals(liste.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
		// no sub Nichts_Click in main: the menu only closes
		mnu._keymenupress();
		idle(500);
		mnu._menulist.getObject().performItemClick(null, 1, 1);
		idle(500);
		assertFalse(mnu._isopen());
		assertNull(shadowOf(m).getNextStartedActivity());
	}

	@Test
	public void progressBarInCodeAndFromLayout() throws Exception {
		NumberProgressBarWrapper npb = new NumberProgressBarWrapper();
		npb.Initialize(ba, "Npb");
		// AddToParent places the bar at left 10 and top 20, 300 wide and 30 high.
		npb.AddToParent(root, 10, 20, 300, 30);
		NumberProgressBar bar = npb.getObject();
		npb.setMax(5);
		npb.setProgress(2);
		// incrementProgressBy adds to the progress: 2 + 1 = 3 of the maximum 5.
		npb.incrementProgressBy(1);
		npb.setSuffix(" %");
		npb.setPrefix("> ");
		npb.setReachedBarColor(Color.RED);
		npb.setUnreachedBarColor(Color.GRAY);
		npb.setProgressTextColor(Color.BLUE);
		npb.setReachedBarHeight(4);
		npb.setUnreachedBarHeight(2);
		npb.setProgressTextSize(20);
		npb.setProgressTextVisibility(false);
		// The int heights and text size come back from the bar as floats.
		assertEquals(Arrays.asList(3, 5, " %", "> ", Color.RED, Color.GRAY, Color.BLUE, 4f, 2f, 20f, false),
				Arrays.asList(bar.getProgress(), bar.getMax(), bar.getSuffix(), bar.getPrefix(),
						bar.getReachedBarColor(), bar.getUnreachedBarColor(), bar.getTextColor(),
						bar.getReachedBarHeight(), bar.getUnreachedBarHeight(), bar.getProgressTextSize(),
						bar.getProgressTextVisibility()));
		npb.setLeft(15);
		npb.setTop(25);
		// A short idle lets the layout pass run, so getLeft and getTop show the new position;
		// width and height stay 300 and 30.
		idle(10);
		assertEquals(Arrays.asList(15, 25, 300, 30), Arrays.asList(bar.getLeft(), bar.getTop(), bar.getWidth(), bar.getHeight()));
		// the designer's placeholder panel is replaced by the bar at its place
		PanelWrapper base = new PanelWrapper();
		base.Initialize(ba, "");
		root.addView(base.getObject(), new BALayout.LayoutParams(5, 40, 200, 24));
		NumberProgressBarWrapper d = new NumberProgressBarWrapper();
		d._initialize(ba, null, "npb2");
		// DesignerCreateView gives the bar the placeholder's parent, left, top, width and height,
		// then takes the placeholder out of the view tree.
		d.DesignerCreateView(base, null, null);
		idle(10);
		assertNull(base.getObject().getParent());
		View v = d.getObject();
		assertSame(root, v.getParent());
		assertEquals(Arrays.asList(5, 40, 200, 24), Arrays.asList(v.getLeft(), v.getTop(), v.getWidth(), v.getHeight()));
	}
}
