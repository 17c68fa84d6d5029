/*
 * Builds a vertical list inside a ScrollView. _initialize creates the scroll view and one inner
 * panel, _add stacks each caller-made row panel under the rows before it and stores its value in
 * _items at the same position, and the lookups (_getitemfromview, _getpanel, _jumptoitem) rely on
 * the inner panel's child order matching _items. Rows are never removed, so positions stay
 * aligned.
 */
package akf.abfallkalender;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * A scrolling list of panels, one row each, stacked in the order they are added. Each row keeps the
 * value it was added with; _getitemfromview finds the row that holds a view and gives its value.
 */
public class customlistview extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all lists, so the sub table is loaded by the first instance only.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "akf.abfallkalender.customlistview");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Runs on every innerInitialize, so calling _initialize again empties the list state and
        // _nexttop starts at 0 again.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ConcreteViewWrapper _sv = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
public anywheresoftware.b4a.objects.collections.List _items = null;
public Object _callback = null;
public String _eventname = "";
public int _defaulttextbackgroundcolor = 0;
/**
 * Top of the next row in pixels: the sum of the heights of all rows added so far.
 */
public int _nexttop = 0;
public String  _class_globals() throws Exception{
_sv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_items = new anywheresoftware.b4a.objects.collections.List();
_callback = new Object();
_eventname = "";
_defaulttextbackgroundcolor = 0;
_nexttop = 0;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _vcallback,String _veventname) throws Exception{
innerInitialize(_ba);
_callback = _vcallback;
_eventname = _veventname;
_items.Initialize();
// The rows lie on one panel that scrolls inside the list's view.
_sv.setObject((android.view.View)(new android.widget.ScrollView(ba.context)));
_pnl.Initialize(ba,"");
((android.view.ViewGroup)(_sv.getObject())).addView((android.view.View)(_pnl.getObject()),new android.widget.FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
return "";
}
public anywheresoftware.b4a.objects.ConcreteViewWrapper  _asview() throws Exception{
if (true) return _sv;
return null;
}
/**
 * The row takes the list's width and is placed under the rows added before it.
 */
public String  _add(anywheresoftware.b4a.objects.PanelWrapper _pn,int _itemheight,Object _value) throws Exception{
// The width is read when the row is added. For example, rows of height 50 and 60 are placed at
// tops 0 and 50, and _nexttop becomes 110.
_pnl.AddView((android.view.View)(_pn.getObject()),(int) (0),_nexttop,_sv.getWidth(),_itemheight);
_nexttop = (int) (_nexttop+_itemheight);
_items.Add(_value);
return "";
}
/**
 * _v must lie in a row of this list.
 */
public String  _getitemfromview(anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
android.view.View _row = null;
_row = _v.getObject();
// Climbs from the view to the direct child of the inner panel, which is the row; that child's
// index is the same as its value's index in _items.
while (_row.getParent()!=(Object)(_pnl.getObject())) {
_row = (android.view.View)(_row.getParent());
 }
;
if (true) return BA.ObjectToString(_items.Get(_pnl.getObject().indexOfChild(_row)));
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel(int _index) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
// Wraps the existing row view, so changes to it show in the list.
_p.setObject((android.view.ViewGroup)(_pnl.GetView(_index).getObject()));
if (true) return _p;
return null;
}
public String  _jumptoitem(int _index) throws Exception{
((android.widget.ScrollView)(_sv.getObject())).scrollTo((int) (0),_pnl.GetView(_index).getTop());
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// The sender is recorded, but no sub is found here for any name.
return BA.SubDelegator.SubNotFound;
}
}
