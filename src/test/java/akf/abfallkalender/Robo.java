/*
 * Shared helpers for the Robolectric tests of the B4A activities. newProcess clears the static
 * fields each activity class keeps per process, so a test starts as after a cold app start; start
 * builds an activity through to resumed and runs the main loop briefly. answer queues button
 * presses for modal dialogs, which one idle handler on the main looper performs in the order the
 * dialogs open; the queue is static and emptied by newProcess. all walks a view tree to find views
 * by type.
 */
package akf.abfallkalender;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Test helpers: a new process, activities started as Android starts them, modal dialogs answered. */
public final class Robo {
	/**
	 * Every activity whose static state newProcess resets; a new screen must be added here or it
	 * keeps state between tests.
	 */
	static final Class<?>[] SCREENS = {main.class, custlist.class, liste.class, suche.class, informationen.class, akfsoftware.class};

	/** Forgets what the process held, as when Android starts the app in a new process. */
	public static void newProcess() throws Exception {
		for (Class<?> c : SCREENS) {
			// With these null and isFirst true, each activity runs its first-start code again.
			for (String f : new String[] {"processBA", "mostCurrent", "previousOne"})
				set(c, f, null);
			set(c, "isFirst", true);
			set(c, "afterFirstLayout", false);
		}
		set(main.class, "processGlobalsRun", false);
		answers.clear();
		// Each test gets a new Robolectric application, so the B4A context is pointed at the
		// current one.
		anywheresoftware.b4a.BA.applicationContext = RuntimeEnvironment.getApplication();
	}

	private static void set(Class<?> c, String name, Object value) throws Exception {
		java.lang.reflect.Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	/** A new process whose user starts main and accepts the licence: where every test begins. */
	public static ActivityController<main> startMain() throws Exception {
		newProcess();
		answer("Akzeptieren");
		return start(main.class);
	}

	public static <T extends Activity> ActivityController<T> start(Class<T> c) {
		// setup runs create, start, resume and visible; the 100 ms idle lets work posted during
		// start run.
		ActivityController<T> ac = Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c)).setup();
		idle(100);
		return ac;
	}

	/** Presses and releases Back, as Android hands the key to the activity in front. */
	public static void back(Activity a) {
		// Both halves are sent because the activity may act on key down or on key up.
		a.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
	}

	/** Runs the main loop for the given milliseconds of the test clock. */
	public static void idle(long ms) {
		// Advances the test clock by ms and runs everything due up to then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * Each entry is {button text, action or null}; answered remembers the last dialog handled so
	 * the same one, still showing, is never answered twice.
	 */
	private static final ArrayDeque<Object[]> answers = new ArrayDeque<Object[]>();
	private static Dialog answered;

	/**
	 * When the next modal dialog is open, does act on it and presses the button with that text;
	 * answers given one after the other go to the dialogs in the order they open.
	 */
	public static void answer(String button, Consumer<AlertDialog> act) {
		// One idle handler serves the whole queue and stays installed while nextAnswer returns
		// true, so it is only added when the queue was empty.
		if (answers.isEmpty())
			Looper.myQueue().addIdleHandler(Robo::nextAnswer);
		answers.add(new Object[] {button, act});
	}

	@SuppressWarnings("unchecked")
	private static boolean nextAnswer() {
		Dialog d = ShadowDialog.getLatestDialog();
		// With no new showing AlertDialog it keeps waiting while answers remain; once the queue is
		// empty it returns false and the handler is removed.
		if (answers.isEmpty() || !(d instanceof AlertDialog) || !d.isShowing() || d == answered)
			return !answers.isEmpty();
		AlertDialog a = (AlertDialog) d;
		// Positive, neutral, then negative are tried; if no label matches, the answer stays queued
		// for a later dialog.
		for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE})
			if (a.getButton(which) != null && answers.peek()[0].equals(a.getButton(which).getText().toString())) {
				Consumer<AlertDialog> act = (Consumer<AlertDialog>) answers.poll()[1];
				// The dialog is marked before the click, since the click may open the next dialog
				// at once.
				answered = d;
				if (act != null)
					act.accept(a);
				a.getButton(which).performClick();
				break;
			}
		return !answers.isEmpty();
	}

	public static void answer(String button) {
		answer(button, null);
	}

	/** Every view below root of the given type, in drawing order. */
	public static <V extends View> ArrayList<V> all(View root, Class<V> type) {
		ArrayList<V> out = new ArrayList<V>();
		// Depth-first: root before its children, children in index order.
		if (type.isInstance(root))
			out.add(type.cast(root));
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				out.addAll(all(((ViewGroup) root).getChildAt(i), type));
		return out;
	}
}
