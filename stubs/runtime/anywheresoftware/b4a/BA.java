// Stand-in for the Basic-for-Android runtime's BA (not served by any registry): the context of a
// module, its subs by name, event dispatch, Wait For and the process-wide state.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public static Context applicationContext;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();

	public final Context context;
	public final Activity activity;
	public final BALayout vg;
	/** The process BA of the module, or null when this is a process BA. */
	public final BA processBA;
	public final SharedProcessBA sharedProcessBA;
	public HashMap<String, Method> htSubs;
	public final String className;
	private final Object eventsTarget;
	private boolean activityPaused;
	private Exception lastException;
	private final HashMap<String, ArrayList<ResumableSub>> waitFor = new HashMap<String, ArrayList<ResumableSub>>();

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		public Object sender;
	}

	/** An activity's BA: a process BA when processBA is null, else its activity BA. */
	public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.vg = vg;
		this.processBA = processBA;
		this.className = className;
		this.eventsTarget = null;
		if (processBA == null) {
			applicationContext = context.getApplicationContext();
			sharedProcessBA = new SharedProcessBA();
		} else {
			sharedProcessBA = processBA.sharedProcessBA;
			htSubs = processBA.htSubs;
		}
	}

	/** A class module's BA, living in the context of the parent's module. */
	public BA(BA parent, Object target, HashMap<String, Method> htSubs, String className) {
		this.context = parent.context;
		this.activity = parent.activity;
		this.vg = parent.vg;
		this.processBA = parent.processBA == null ? parent : parent.processBA;
		this.sharedProcessBA = parent.sharedProcessBA;
		this.htSubs = htSubs;
		this.className = className;
		this.eventsTarget = target;
	}

	/** Maps every sub (a method named _name) of the module by its lower-cased name without "_". */
	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_")) {
				m.setAccessible(true);
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
			}
		}
	}

	private BA process() {
		return processBA == null ? this : processBA;
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEventFromUI(Object sender, String event, Object... params) {
		return raiseEvent(sender, event, params);
	}

	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
			boolean convertExceptions, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent(sender, event, params);
			}
		});
	}

	/**
	 * Raises the event: a Wait For that waits for it resumes, else the sub of that name runs. While
	 * the activity is paused only events allowed during a pause get through.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing,
			Object... params) {
		event = event.toLowerCase(cul);
		if (!allowDuringPause && process().activityPaused) {
			Log.i("B4A", "ignoring event (activity is paused): " + event);
			return null;
		}
		sharedProcessBA.sender = sender;
		senderHolder.set(sender);
		try {
			ArrayList<ResumableSub> waiting = waitFor.get(event);
			if (waiting != null && !waiting.isEmpty()) {
				waiting.remove(0).resume(this, params);
				return null;
			}
			if (eventsTarget instanceof SubDelegator) {
				Object o = ((SubDelegator) eventsTarget).callSub(event, sender, params);
				if (o != SubDelegator.SubNotFound)
					return o;
			}
			Method m = htSubs == null ? null : htSubs.get(event);
			if (m == null) {
				if (throwErrorIfMissing)
					throw new RuntimeException("Sub " + event + " was not found.");
				return null;
			}
			return m.invoke(eventsTarget, params == null ? new Object[0] : params);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
					: new RuntimeException(e.getCause());
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Lets rs wait for the event on this BA: the next raise of it resumes rs with its arguments. */
	public void waitFor(String event, ResumableSub rs) {
		event = event.toLowerCase(cul);
		if (!waitFor.containsKey(event))
			waitFor.put(event, new ArrayList<ResumableSub>());
		waitFor.get(event).add(rs);
	}

	/** Runs a sub written in the module as a hook of the activity's life cycle, when there is one. */
	public boolean runHook(String hook, Object target, Object[] args) {
		Method m = htSubs == null ? null : htSubs.get(hook);
		if (m == null)
			return false;
		try {
			return Boolean.TRUE.equals(m.invoke(target, args));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void setActivityPaused(boolean paused) {
		process().activityPaused = paused;
	}

	/** No module here starts an activity for a result, so there is nobody to hand it to. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void setLastException(Exception e) {
		process().lastException = e;
	}

	public Exception getLastException() {
		return process().lastException;
	}

	/** There is no shell (debugger) process here: the compiled code always runs. */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String msg) {
		Log.i("B4A", msg);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static String NumberToString(int i) {
		return String.valueOf(i);
	}

	/** The index of the first value equal to o, or -1. */
	public static int switchObjectToInt(Object o, Object... values) {
		for (int i = 0; i < values.length; i++)
			if (values[i].equals(o))
				return i;
		return -1;
	}

	public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
		return Enum.valueOf(cls, name);
	}

	public interface IterableList {
		int getSize();

		Object Get(int index);
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	/** A sub that can wait: resume runs it from its state until it waits or ends. */
	public abstract static class ResumableSub {
		public int state;
		public boolean completed;
		public Object returnValue;
		BA waiterBA;
		ResumableSub waiter;

		public abstract void resume(BA ba, Object[] result) throws Exception;

		/** Hands the return value to the sub that waits for this one, on a later pass of the loop. */
		public void complete(Object value) {
			completed = true;
			returnValue = value;
			resumeWaiter();
		}

		void resumeWaiter() {
			final ResumableSub w = waiter;
			if (w == null || !completed)
				return;
			waiter = null;
			handler.post(new Runnable() {
				public void run() {
					try {
						w.resume(waiterBA, new Object[] {returnValue});
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
				}
			});
		}

		public void waitedBy(BA ba, ResumableSub rs) {
			waiterBA = ba;
			waiter = rs;
			resumeWaiter();
		}
	}

	@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
	public @interface ShortName {
		String value();
	}

	@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
	public @interface Version {
		float value();
	}
}
