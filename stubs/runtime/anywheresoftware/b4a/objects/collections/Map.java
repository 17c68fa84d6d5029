// Stand-in for the Basic-for-Android runtime's Map (not served by any registry): only its type is used here.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

public class Map extends AbsObjectWrapper<java.util.Map<Object, Object>> {
}
