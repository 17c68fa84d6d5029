/*
 * String helpers that any module calls statically, without an instance.
 */
package akf.abfallkalender;

import anywheresoftware.b4a.BA;

/**
 * Static code module of string helpers.
 */
public class akfstrings {
	/**
	 * The only instance, kept for the runtime.
	 */
	private static akfstrings mostCurrent = new akfstrings();
	public anywheresoftware.b4a.keywords.Common __c = null;
	/**
	 * A code module has no instance, so asking for one always throws.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
/**
 * Returns field _n (1-based) of _text split at _delim, or "" when _text has no such field.
 */
public static String  _cutstring(anywheresoftware.b4a.BA _ba,String _text,String _delim,int _n) throws Exception{
String[] _parts = null;
// The delimiter is quoted, so characters such as "|" match literally, and limit -1 keeps empty
// trailing fields. For example, "x|y|" gives three fields: _n=3 returns "" from the empty field,
// and _n=4 returns "" because it is out of range.
_parts = _text.split(java.util.regex.Pattern.quote(_delim),-1);
if (_n<1 || _n>_parts.length) { 
if (true) return "";};
if (true) return _parts[(int) (_n-1)];
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
