// Stand-in for the BetterDialogs library of Basic-for-Android (not served by any registry): a modal
// input box with a question above a text field.
package flm.b4a.betterdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.text.InputType;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class BetterDialogs {
	public static class InputParams {
		public int Gravity;
		private String question = "", answer = "", defaultText = "";
		private int questionTextSize = 14, inputTextSize = 16, inputType = InputType.TYPE_CLASS_TEXT, spaceBetween;

		public void Initialize() {
		}

		public void setQuestion(String question) {
			this.question = question;
		}

		public void setQuestionTextSize(int size) {
			questionTextSize = size;
		}

		public void setSpaceBetween(int space) {
			spaceBetween = space;
		}

		public void setInputTextSize(int size) {
			inputTextSize = size;
		}

		public void setInputType(int type) {
			inputType = type;
		}

		public void setDefault(String text) {
			defaultText = text;
		}

		public String getAnswer() {
			return answer;
		}
	}

	/** Shows the box and returns the DialogResponse; the text in the field becomes the answer. */
	public int InputBox(String title, InputParams p, String positive, String cancel, String negative, Object icon,
			BA ba) {
		Context c = ba.context;
		LinearLayout box = new LinearLayout(c);
		box.setOrientation(LinearLayout.VERTICAL);
		TextView q = new TextView(c);
		q.setText(Html.fromHtml(p.question));
		q.setTextSize(TypedValue.COMPLEX_UNIT_SP, p.questionTextSize);
		q.setPadding(0, 0, 0, p.spaceBetween);
		EditText e = new EditText(c);
		e.setText(p.defaultText);
		e.setTextSize(TypedValue.COMPLEX_UNIT_SP, p.inputTextSize);
		e.setInputType(p.inputType);
		e.setGravity(p.Gravity);
		box.addView(q);
		box.addView(e);
		// The icon argument is ignored in this stub, unlike BetterDialogs, which shows the given
		// icon in the dialog.
		int r = Msgbox.showModal(new AlertDialog.Builder(c).setTitle(title).setView(box), positive, cancel, negative);
		p.answer = e.getText().toString();
		return r;
	}
}
