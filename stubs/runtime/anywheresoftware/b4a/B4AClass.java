// Stand-in for the Basic-for-Android runtime (not served by any registry): the base of class modules.
package anywheresoftware.b4a;

public interface B4AClass {
	abstract class ImplB4AClass {
		public BA ba;

		/** The BA of the activity that is in front, else the module's own. */
		public BA getActivityBA() {
			BA a = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
			return a == null ? ba : a;
		}
	}
}
