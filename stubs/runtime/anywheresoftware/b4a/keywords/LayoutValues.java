// Stand-in for the Basic-for-Android runtime (not served by any registry): a screen's size and scale.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
	public int Width;
	public int Height;
	public float Scale = 1;
}
