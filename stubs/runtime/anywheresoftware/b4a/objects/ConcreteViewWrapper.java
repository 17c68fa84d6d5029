// Stand-in for the Basic-for-Android runtime (not served by any registry): a view of any type.
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
