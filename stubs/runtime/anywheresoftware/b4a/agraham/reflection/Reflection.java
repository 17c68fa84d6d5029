// Stand-in for the Reflection library (not served by any registry): calls methods and reads fields by name
// through java.lang.reflect.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;

public class Reflection {
	/** The object that RunMethod, RunMethod2 and GetField work on. */
	public Object Target;

	/** Calls the public static method of cls; types are the parameters' class names (null means none). */
	public Object RunStaticMethod(String cls, String method, Object[] args, String[] types) throws Exception {
		Class<?>[] classes = new Class<?>[types == null ? 0 : types.length];
		for (int i = 0; i < classes.length; i++)
			classes[i] = Class.forName(types[i]);
		return Class.forName(cls).getMethod(method, classes).invoke(null, args == null ? new Object[0] : args);
	}

	public Object RunMethod(String method) throws Exception {
		return Target.getClass().getMethod(method).invoke(Target);
	}

	public Object RunMethod2(String method, String arg, String type) throws Exception {
		return Target.getClass().getMethod(method, Class.forName(type)).invoke(Target, arg);
	}

	public Object GetContext(BA ba) {
		return ba.context;
	}

	public Object GetField(String field) throws Exception {
		return Target.getClass().getField(field).get(Target);
	}
}
