// Stand-in for the AnimationPlus library of Basic-for-Android (not served by any registry): runs its
// animations together on a view; when the duration has passed each one's end event is raised.
package flm.b4a.animationplus;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AnimationSet extends AbsObjectWrapper<android.view.animation.AnimationSet> {
	private final ArrayList<AnimationPlusWrapper> members = new ArrayList<AnimationPlusWrapper>();

	public void Initialize(boolean shareInterpolator) {
		setObject(new android.view.animation.AnimationSet(shareInterpolator));
		members.clear();
	}

	public void AddAnimation(AnimationPlusWrapper a) {
		getObject().addAnimation(a.getObject());
		members.add(a);
	}

	public void setPersistAfter(boolean persist) {
		getObject().setFillAfter(persist);
	}

	/** 0 linear, 1 accelerate, 2 decelerate, 3 anticipate, 4 bounce, 5 accelerate-decelerate. */
	public void SetInterpolator(int kind) {
		Interpolator[] all = {new LinearInterpolator(), new AccelerateInterpolator(), new DecelerateInterpolator(),
				new AnticipateInterpolator(), new BounceInterpolator(), new AccelerateDecelerateInterpolator()};
		getObject().setInterpolator(all[kind]);
	}

	public void setDuration(int ms) {
		getObject().setDuration(ms);
	}

	public void Start(View view) {
		view.startAnimation(getObject());
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				for (AnimationPlusWrapper a : members)
					a.ended();
			}
		}, getObject().getDuration());
	}
}
