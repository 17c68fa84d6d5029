// Stand-in for the Basic-for-Android runtime (not served by any registry): check boxes, which raise
// "<event name>_checkedchange(checked)".
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper {
	public static class CheckBoxWrapper extends TextViewWrapper<CheckBox> {
		@Override
		protected CheckBox createView(Context context) {
			return new CheckBox(context);
		}

		@Override
		public void innerInitialize(final BA ba, final String eventName) {
			super.innerInitialize(ba, eventName);
			getObject().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton b, boolean checked) {
					ba.raiseEvent(b, eventName + "_checkedchange", checked);
				}
			});
		}

		/**
		 * Checked can only be set in this stub, while B4A's CheckBox also reads it.
		 */
		public void setChecked(boolean checked) {
			getObject().setChecked(checked);
		}
	}
}
