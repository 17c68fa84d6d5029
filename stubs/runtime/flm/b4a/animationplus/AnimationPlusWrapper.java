// Stand-in for the AnimationPlus library of Basic-for-Android (not served by any registry): an
// animation that raises "<event name>_animationend" on its module when it ends.
package flm.b4a.animationplus;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AnimationPlusWrapper extends AbsObjectWrapper<Animation> {
	private BA ba;
	private String eventName;

	private void init(BA ba, String eventName, Animation a) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		setObject(a);
	}

	public void InitializeAlpha(BA ba, String eventName, float from, float to) {
		init(ba, eventName, new AlphaAnimation(from, to));
	}

	public void InitializeTranslate(BA ba, String eventName, float fromX, float fromY, float toX, float toY) {
		init(ba, eventName, new TranslateAnimation(fromX, toX, fromY, toY));
	}

	void ended() {
		if (eventName.length() > 0)
			ba.raiseEvent(this, eventName + "_animationend");
	}
}
