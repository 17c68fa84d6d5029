// Stand-in for the Basic-for-Android runtime (not served by any registry): what every activity offers.
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
