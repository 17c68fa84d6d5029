// Stand-in for the StringFunctions2 library (not served by any registry): the three functions the app calls.
package b4a.StringFunctions2;

public class stringfunctions2 {
	/** The 0-based position of the first find in s, -1 when absent. */
	public int _instring(String s, String find) {
		return s.indexOf(find);
	}

	/** s from the 0-based position start to its end. */
	public String _mids(String s, int start) {
		return s.substring(start);
	}

	public String _lower(String s) {
		return s.toLowerCase();
	}
}
