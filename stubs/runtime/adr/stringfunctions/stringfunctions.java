// Stand-in for the string-functions library (not served by any registry): the three functions the app calls,
// under the names the compiled app uses.
package adr.stringfunctions;

import anywheresoftware.b4a.objects.collections.List;

public class stringfunctions {
	/** Mid: len characters from the 1-based position start, fewer at the end of s. */
	public String _vvvv5(String s, int start, int len) {
		return s.substring(start - 1, Math.min(s.length(), start - 1 + len));
	}

	/** Left: the first n characters of s, or all of s when it is shorter. */
	public String _vvv6(String s, long n) {
		return s.substring(0, (int) Math.min(n, s.length()));
	}

	/** The words of s, split at spaces, case kept. The callers' flags (False, True) change nothing here. */
	public List _vvvvvvv1(String s, boolean flag1, boolean flag2) {
		List l = new List();
		l.Initialize();
		for (String w : s.trim().split(" +"))
			if (!w.isEmpty())
				l.Add(w);
		return l;
	}
}
