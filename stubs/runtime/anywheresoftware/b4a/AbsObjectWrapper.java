// Stand-in for the Basic-for-Android runtime (not served by any registry): the wrapper that holds
// the Android or Java object behind each B4A type.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> {
	private T object;

	public T getObject() {
		return object;
	}

	public void setObject(T object) {
		this.object = object;
	}

	public boolean IsInitialized() {
		return object != null;
	}

	/** Puts o into the wrapper and returns the wrapper; callers cast it back to its own type. */
	@SuppressWarnings({"rawtypes", "unchecked"})
	public static AbsObjectWrapper ConvertToWrapper(AbsObjectWrapper wrapper, Object o) {
		wrapper.setObject(o);
		return wrapper;
	}
}
