// Stand-in for the Basic-for-Android runtime (not served by any registry): a drop-down list that
// raises "<event name>_itemclick(position, value)" when the user picks another entry.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class SpinnerWrapper extends ViewWrapper<SpinnerWrapper.B4ASpinner> {
	@Override
	protected B4ASpinner createView(Context context) {
		return new B4ASpinner(context);
	}

	@Override
	public void innerInitialize(final BA ba, final String eventName) {
		super.innerInitialize(ba, eventName);
		getObject().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				B4ASpinner s = getObject();
				// A selection made by code, or by the list while none was shown, is no pick of the user's.
				boolean picked = position != s.shown && s.shown >= 0;
				s.shown = position;
				if (!picked)
					return;
				ba.raiseEvent(s, eventName + "_itemclick", position, s.adapter.getItem(position));
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	public void setTextSize(float size) {
		getObject().textSize = size;
	}

	public void setDropdownBackgroundColor(int color) {
		getObject().dropdownColor = color;
	}

	public void AddAll(List items) {
		getObject().adapter.addAll(items.getObject());
	}

	public void setSelectedIndex(int index) {
		getObject().shown = index;
		getObject().setSelection(index);
	}

	public static class B4ASpinner extends Spinner {
		int shown = -1;
		float textSize = 16;
		int dropdownColor = 0xFFFFFFFF;
		final ArrayAdapter<Object> adapter;

		public B4ASpinner(Context context) {
			super(context, Spinner.MODE_DROPDOWN);
			adapter = new ArrayAdapter<Object>(context, android.R.layout.simple_spinner_item) {
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					TextView v = (TextView) super.getView(position, convertView, parent);
					v.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
					return v;
				}

				@Override
				public View getDropDownView(int position, View convertView, ViewGroup parent) {
					TextView v = (TextView) super.getDropDownView(position, convertView, parent);
					v.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
					v.setBackgroundColor(dropdownColor);
					return v;
				}
			};
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			setAdapter(adapter);
		}
	}
}
