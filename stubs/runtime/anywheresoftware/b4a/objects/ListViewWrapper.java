// Stand-in for the Basic-for-Android runtime (not served by any registry): a list of one-line or
// two-line rows with a bitmap; a tap raises "<event name>_itemclick(position, value)". Each row is
// made after the row layouts that the module has set.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;

/**
 * Only one-line rows and two-line rows with a bitmap exist in this stub, each added with a value.
 * B4A's ListView also has two-line rows without a bitmap (AddTwoLines, TwoLinesLayout), and
 * AddSingleLine and AddTwoLinesAndBitmap, which take no value.
 */
public class ListViewWrapper extends ViewWrapper<ListView> {
	private final ArrayList<Object[]> items = new ArrayList<Object[]>();
	private SingleLineLayout single;
	private TwoLinesAndBitmapLayout two;
	private BaseAdapter adapter;

	@Override
	protected ListView createView(Context context) {
		return new ListView(context);
	}

	@Override
	public void innerInitialize(final BA ba, final String eventName) {
		this.ba = ba;
		this.eventName = eventName;
		items.clear();
		single = new SingleLineLayout(ba.context);
		two = new TwoLinesAndBitmapLayout(ba.context);
		adapter = new BaseAdapter() {
			public int getCount() {
				return items.size();
			}

			public Object getItem(int position) {
				return items.get(position)[3];
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				return row(items.get(position));
			}
		};
		getObject().setAdapter(adapter);
		getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ba.raiseEvent(getObject(), eventName + "_itemclick", position, items.get(position)[3]);
			}
		});
	}

	private static View copy(View template, View v) {
		BALayout.LayoutParams p = (BALayout.LayoutParams) template.getLayoutParams();
		v.setLayoutParams(new BALayout.LayoutParams(p.left, p.top, p.width, p.height));
		v.setVisibility(template.getVisibility());
		if (v instanceof TextView) {
			TextView t = (TextView) template, n = (TextView) v;
			n.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, t.getTextSize());
			n.setTextColor(t.getTextColors());
			n.setGravity(t.getGravity());
		} else
			((ImageView) v).setScaleType(((ImageView) template).getScaleType());
		return v;
	}

	private View row(Object[] item) {
		Context c = ba.context;
		BALayout r = new BALayout(c);
		TextView label = new TextView(c);
		label.setText((CharSequence) item[0]);
		int height;
		if (item[2] == null) {
			r.addView(copy(single.Label.getObject(), label));
			height = single.itemHeight;
		} else {
			ImageView iv = new ImageView(c);
			iv.setImageBitmap((Bitmap) item[2]);
			r.addView(copy(two.ImageView.getObject(), iv));
			r.addView(copy(two.Label.getObject(), label));
			TextView second = new TextView(c);
			second.setText((CharSequence) item[1]);
			r.addView(copy(two.SecondLabel.getObject(), second));
			height = two.itemHeight;
		}
		r.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		return r;
	}

	public void Clear() {
		items.clear();
		adapter.notifyDataSetChanged();
	}

	public int getSize() {
		return items.size();
	}

	public void RemoveAt(int index) {
		items.remove(index);
		adapter.notifyDataSetChanged();
	}

	public void AddSingleLine2(CharSequence text, Object value) {
		items.add(new Object[] {text, null, null, value});
		adapter.notifyDataSetChanged();
	}

	public void AddTwoLinesAndBitmap2(CharSequence text1, CharSequence text2, Bitmap bitmap, Object value) {
		items.add(new Object[] {text1, text2, bitmap, value});
		adapter.notifyDataSetChanged();
	}

	public void setScrollingBackgroundColor(int color) {
		getObject().setCacheColorHint(color);
	}

	public void setFastScrollEnabled(boolean enabled) {
		getObject().setFastScrollEnabled(enabled);
	}

	public SingleLineLayout getSingleLineLayout() {
		return single;
	}

	public TwoLinesAndBitmapLayout getTwoLinesAndBitmap() {
		return two;
	}

	private static <W extends ViewWrapper<V>, V extends View> W template(W w, V v, int left, int top, int width,
			int height) {
		v.setLayoutParams(new BALayout.LayoutParams(left, top, width, height));
		w.setObject(v);
		return w;
	}

	/** The look of the rows with one line of text. */
	public static class SingleLineLayout {
		public final LabelWrapper Label;
		int itemHeight = Common.DipToCurrent(50);

		SingleLineLayout(Context c) {
			Label = template(new LabelWrapper(), new TextView(c), 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
		}

		public int getItemHeight() {
			return itemHeight;
		}

		public void setItemHeight(int height) {
			itemHeight = height;
			Label.setHeight(height);
		}
	}

	/** The look of the rows with two lines of text and a bitmap on the left. */
	public static class TwoLinesAndBitmapLayout {
		public final LabelWrapper Label, SecondLabel;
		public final ImageViewWrapper ImageView;
		int itemHeight = Common.DipToCurrent(60);

		TwoLinesAndBitmapLayout(Context c) {
			int d = Common.DipToCurrent(60), half = d / 2;
			ImageView = template(new ImageViewWrapper(), new ImageView(c), 0, 0, d, d);
			Label = template(new LabelWrapper(), new TextView(c), d, 0, ViewGroup.LayoutParams.MATCH_PARENT, half);
			SecondLabel = template(new LabelWrapper(), new TextView(c), d, half, ViewGroup.LayoutParams.MATCH_PARENT,
					half);
		}

		/**
		 * This layout's item height can only be set in this stub, while B4A also lets ItemHeight
		 * be read on this layout.
		 */
		public void setItemHeight(int height) {
			itemHeight = height;
		}
	}
}
