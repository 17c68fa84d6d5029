/*
 * Builds a popup menu that slides up from the bottom of an activity, with a stacked translucent
 * shadow and a bordered list of items. _initialize sets sizes and colours. _showmenu builds a
 * full-screen transparent overlay, the shade panels, the border panel and the ListView, fills the
 * list from _listitem, then calls _resizemenu to lay everything out and start the show animation.
 * Clicking a row stores "<event>_Click" and starts _closemenu. When the hide animation ends, the
 * overlay is removed and that sub is called on the module given to _initialize. The flags
 * _animationinprogress, _menuisshow and _vmenulock decide whether _keymenupress or _openmenu may
 * act.
 */
package torrirel.modularmenu;

import android.graphics.Bitmap;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import flm.b4a.animationplus.AnimationPlusWrapper;
import flm.b4a.animationplus.AnimationSet;

public class modularmenu
    extends
    B4AClass.ImplB4AClass
    implements
    BA.SubDelegator {
  /**
   * Static, so the sub table loaded by the first instance is shared by every later instance.
   */
  private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
  private void innerInitialize(BA _ba) throws Exception {
    // ba is null only on the first call, so the BA object and sub table are set up once per
    // instance.
    if (ba == null) {
      ba = new BA(_ba, this, htSubs, "torrirel.modularmenu.modularmenu");
      if (htSubs == null) {
        ba.loadHtSubs(this.getClass());
        htSubs = ba.htSubs;
      }
      // In shell mode, only CREATE is raised and class_globals is skipped.
      if (BA.isShellModeRuntimeCheck(ba)) {
        ba.raiseEvent2(null, true, "CREATE", true, "torrirel.modularmenu.modularmenu", ba);
        return;
      }
    }
    // Runs on every call, so calling _initialize again rebuilds all globals, including an empty
    // item list.
    ba.raiseEvent2(null, true, "class_globals", false);
  }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ActivityWrapper _vactivity = null;
public Object _vmodule = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlsfondo = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlmenu = null;
/**
 * Its length is 3 times the density, truncated; for example, density 1.5 gives 4 panels.
 */
public anywheresoftware.b4a.objects.PanelWrapper[] _pnlshade = null;
public anywheresoftware.b4a.objects.ListViewWrapper _menulist = null;
public boolean _vmenulock = false;
public boolean _animationinprogress = false;
public boolean _menuisshow = false;
public int _vmaxitemshow = 0;
public int _widthmenu = 0;
/**
 * Index of the outermost shade panel, which holds all the other menu views.
 */
public int _nshade = 0;
public int _animduration = 0;
public int _maxwidthmenu = 0;
public int _vheightitem = 0;
public int _colorborder = 0;
public int _colorbackground = 0;
public int _colortext = 0;
public float _dist = 0f;
public float _corner = 0f;
public float _edgeicon = 0f;
// Flat list of triples per item: name, icon bitmap (or null), event name.
public anywheresoftware.b4a.objects.collections.List _listitem = null;
public String _veventname = "";
/**
 * An uninitialized icon is stored as null so that each item still takes exactly three entries.
 */
public String  _addmenuitem(String _itemname,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _itemicon,String _eventname) throws Exception{
_listitem.Add((Object)(_itemname));
if (__c.Not(_itemicon.IsInitialized())) { 
_listitem.Add(__c.Null);
 }else {
_listitem.Add(_itemicon.getObject());
 };
_listitem.Add((Object)(_eventname));
return "";
}
/**
 * _index counts items, not entries; for example, index 2 inserts at entry 6.
 */
public String  _addmenuitemat(String _itemname,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _itemicon,String _eventname,int _index) throws Exception{
// Inserted in reverse order at the same position so the triple ends up as name, icon, event.
_listitem.InsertAt((int) (_index*3),(Object)(_eventname));
if (__c.Not(_itemicon.IsInitialized())) { 
_listitem.InsertAt((int) (_index*3),__c.Null);
 }else {
_listitem.InsertAt((int) (_index*3),_itemicon.getObject());
 };
_listitem.InsertAt((int) (_index*3),(Object)(_itemname));
return "";
}
/**
 * Runs when the hide animation ends. It clears both flags and removes the overlay, and with it the
 * whole menu tree.
 */
public String  _animationhide_animationend() throws Exception{
_animationinprogress = __c.False;
_menuisshow = __c.False;
_pnlsfondo.RemoveView();
// The pending click sub is called only if the module has it. The name is cleared after the call,
// so a later close by tapping outside the menu calls nothing.
if ((_veventname.equals("") == false) && anywheresoftware.b4a.keywords.Common.SubExists(ba,_vmodule,_veventname)) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_vmodule,_veventname);
_veventname = "";
 };
return "";
}
public String  _animationshow_animationend() throws Exception{
_animationinprogress = __c.False;
_menuisshow = __c.True;
return "";
}
public String  _class_globals() throws Exception{
_vactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
_vmodule = new Object();
_pnlsfondo = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlmenu = new anywheresoftware.b4a.objects.PanelWrapper();
// Each show reinitializes these panels, but the array length is fixed here.
_pnlshade = new anywheresoftware.b4a.objects.PanelWrapper[(int) (3*__c.Density)];
{
int d0 = _pnlshade.length;
for (int i0 = 0;i0 < d0;i0++) {
_pnlshade[i0] = new anywheresoftware.b4a.objects.PanelWrapper();
}
}
;
_menulist = new anywheresoftware.b4a.objects.ListViewWrapper();
_vmenulock = __c.False;
_animationinprogress = __c.False;
_menuisshow = __c.False;
_vmaxitemshow = 0;
_widthmenu = 0;
_nshade = 0;
_animduration = 0;
_maxwidthmenu = 0;
_vheightitem = 0;
_colorborder = 0;
_colorbackground = 0;
_colortext = 0;
// Margin from the screen edges, also used for the menu's right offset in landscape.
_dist = __c.DipToCurrent((int) (10));
_corner = __c.DipToCurrent((int) (3));
_edgeicon = __c.DipToCurrent((int) (3));
_listitem = new anywheresoftware.b4a.objects.collections.List();
_veventname = "";
return "";
}
public String  _closemenu() throws Exception{
AnimationPlusWrapper _anim1 = new AnimationPlusWrapper();
AnimationPlusWrapper _anim2 = new AnimationPlusWrapper();
AnimationSet _animgroup = new AnimationSet();
int _scrollup = 0;
// Distance from the shadow's top to the screen bottom; for example, an 800 px screen and top 500
// give 300, which moves the menu fully off screen.
_scrollup = (int) (__c.PerYToCurrent((float) (100),ba)-_pnlshade[_nshade].getTop());
_anim1.InitializeAlpha(ba,"",1,0);
// Only this animation carries an event prefix, so _animationhide_animationend fires once per
// close.
_anim2.InitializeTranslate(ba,"AnimationHide",(float) (0),(float) (0),(float) (0),(float) (_scrollup));
_animgroup.Initialize(__c.False);
_animgroup.AddAnimation(_anim1);
_animgroup.AddAnimation(_anim2);
// The views return to their start state after the animation; removing the overlay in the end
// handler keeps them from reappearing.
_animgroup.setPersistAfter(__c.False);
_animgroup.SetInterpolator(5);
_animgroup.setDuration(_animduration);
_animgroup.Start((android.view.View)(_pnlshade[_nshade].getObject()));
// Blocks _keymenupress and _openmenu until the end handler clears it.
_animationinprogress = __c.True;
return "";
}
public int  _heightmenu() throws Exception{
int _lstheight = 0;
float _itemdrawheight = 0f;
// Each row adds 1.5 px to the layout's item height; for example, 48 gives 49.5.
_itemdrawheight = (float) (_menulist.getSingleLineLayout().getItemHeight()+1.5f);
// Visible rows are capped at _vmaxitemshow; for example, 7 items with a cap of 5 give 5.
_lstheight = (int) (__c.Min(_listitem.getSize()/(double)3,_vmaxitemshow));
// Never taller than the screen allows.
if (_lstheight>((__c.PerYToCurrent((float) (100),ba)-_dist/(double)2)/(double)_itemdrawheight)) { 
_lstheight = (int) (((__c.PerYToCurrent((float) (100),ba)-_dist/(double)2)/(double)_itemdrawheight));
 };
// For example, 5 rows of 49.5 give 5*49.5+5-1.5 = 251 px.
return (int) (_lstheight*_itemdrawheight+5-1.5f);
}
public String  _initialize(anywheresoftware.b4a.BA _ba,int _maxitemshow,int _itemheight,anywheresoftware.b4a.objects.ActivityWrapper _activity,Object _actdesign) throws Exception{
innerInitialize(_ba);
_animduration = (int) (400);
_maxwidthmenu = __c.DipToCurrent((int) (270));
_colorborder = anywheresoftware.b4a.keywords.Common.Colors.Gray;
_colorbackground = anywheresoftware.b4a.keywords.Common.Colors.DarkGray;
_colortext = anywheresoftware.b4a.keywords.Common.Colors.White;
_vheightitem = _itemheight;
_vmaxitemshow = _maxitemshow;
_vactivity = _activity;
_vmodule = _actdesign;
// For example, 6 shade panels give index 5.
_nshade = (int) (_pnlshade.length-1);
// Screen width minus both margins and both shadow edges, capped at 270 dip; for example, 720 - 40
// - 10 = 670 against 540 gives 540.
_widthmenu = (int) (__c.Min(__c.PerXToCurrent((float) (100),ba)-(_dist*2)-(_nshade*2),_maxwidthmenu));
_listitem.Initialize();
return "";
}
public boolean  _isopen() throws Exception{
return _menuisshow;
}
public String  _keymenupress() throws Exception{
// Toggling does nothing while the menu is locked or an animation is running.
if (_vmenulock==__c.False && _animationinprogress==__c.False) { 
if (_menuisshow) { 
_closemenu();
 }else {
_showmenu();
 };
 };
return "";
}
/**
 * Replaces all items, expecting the flat triple layout that _saveitem returns. An uninitialized
 * list leaves the current items untouched and returns false.
 */
public boolean  _loaditem(anywheresoftware.b4a.objects.collections.List _newlist) throws Exception{
if (__c.Not(_newlist.IsInitialized())) { 
return __c.False;
 };
_listitem.Clear();
_listitem.AddAll(_newlist);
return __c.True;
}
public String  _menulist_itemclick(int _position,Object _value) throws Exception{
// _value is the event name stored as the row value in _refillmenu; for example, "Save" becomes
// "Save_Click", called once the hide animation ends.
_veventname = BA.ObjectToString(_value)+"_Click";
_closemenu();
return "";
}
public String  _menulock() throws Exception{
_vmenulock = __c.True;
return "";
}
public String  _menuunlock() throws Exception{
_vmenulock = __c.False;
return "";
}
public String  _openmenu() throws Exception{
// Like _keymenupress, nothing is built again while the menu is shown or animating.
if (_menuisshow==__c.False && _animationinprogress==__c.False) { 
_showmenu();
 };
return "";
}
/**
 * Tapping the overlay outside the menu closes it without raising any item event.
 */
public String  _sfondo_click() throws Exception{
_closemenu();
return "";
}
public String  _refillmenu() throws Exception{
 int _index = 0;
 anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _tbmp = null;
if (_listitem.getSize()>0) { 
{
final int step127 = 1;
// Last item index; for example, 9 entries give items 0 to 2.
final int limit127 = (int) (_listitem.getSize()/(double)3-1);
for (_index = (int) (0); (step127 > 0 && _index <= limit127) || (step127 < 0 && _index >= limit127); _index = ((int)(0 + _index + step127))) {
final String _titemname = BA.ObjectToString(_listitem.Get((int) (_index*3)));
_tbmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if (_listitem.Get((int) ((_index*3)+1))!= null) { 
_tbmp.Initialize3((Bitmap)(_listitem.Get((int) ((_index*3)+1))));
 };
final String _teventname = BA.ObjectToString(_listitem.Get((int) ((_index*3)+2)));
// A null icon gives a single-line row; otherwise a two-line row with a bitmap is used, with its
// second label hidden.
if (__c.Not(_tbmp.IsInitialized())) { 
_menulist.AddSingleLine2(_titemname,(Object)(_teventname));
 }else {
_menulist.AddTwoLinesAndBitmap2(_titemname,"",_tbmp.getObject(),(Object)(_teventname));
 };
 }
};
 };
return "";
}
public boolean  _removeall() throws Exception{
// The ListView is initialized only once the menu has been shown.
if (_menulist.IsInitialized()) { 
_menulist.Clear();};
_listitem.Clear();
return __c.True;
}
public boolean  _removeat(int _index) throws Exception{
int _i = 0;
if (_menulist.IsInitialized()) { 
// The shown row is removed before _listitem's bounds are checked.
if (_index<0 || _index>_menulist.getSize()-1) { 
__c.ToastMessageShow("Item not exist.",__c.False);
return __c.False;
 };
_menulist.RemoveAt(_index);
 };
// Compared against the item count; for example, 12 entries allow indexes 0 to 3.
if (_index<0 || _index>_listitem.getSize()/(double)3-1) { 
__c.ToastMessageShow("Item not exist.",__c.False);
return __c.False;
 };
{
final int step143 = 1;
final int limit143 = (int) (2);
// Three removals at the same position take out name, icon and event, because each removal shifts
// the next entry into place.
for (_i = (int) (0); (step143 > 0 && _i <= limit143) || (step143 < 0 && _i >= limit143); _i = ((int)(0 + _i + step143))) {
_listitem.RemoveAt((int) (_index*3));
 }
};
return __c.True;
}
public boolean  _renameitem(String _itemname,String _itemnewname) throws Exception{
int _i = 0;
if (_listitem.IsInitialized()==__c.False) { 
return __c.False;};
{
final int step250 = 3;
final int limit250 = (int) (_listitem.getSize()-1);
// Steps by 3, so only names are compared, and only the first matching item is renamed.
for (_i = (int) (0); (step250 > 0 && _i <= limit250) || (step250 < 0 && _i >= limit250); _i = ((int)(0 + _i + step250))) {
if (_listitem.Get(_i).equals((Object)(_itemname))) { 
_listitem.Set(_i,(Object)(_itemnewname));
return __c.True;
 };
 }
};
return __c.False;
}
public String  _resizemenu() throws Exception{
int _height = 0;
int _width = 0;
int _top = 0;
int _left = 0;
int _i = 0;
_height = _heightmenu();
_width = _widthmenu;
// Landscape: align to the right edge; portrait: center horizontally.
if (_vactivity.getWidth()>_vactivity.getHeight()) { 
// For example, a 1280 px width, a 540 px menu and a 20 px margin give left 720.
_left = (int) ((__c.PerXToCurrent((float) (100),ba)-_width)-_dist);
 }else {
_left = (int) (__c.PerXToCurrent((float) (50),ba)-(_width/(double)2));
 };
// The menu's bottom sits 5 px below the screen edge.
_top = (int) ((__c.PerYToCurrent((float) (100),ba)-_height)+5);
// The outermost shade extends _nshade+1 px left of and above the menu.
_pnlshade[_nshade].SetLayout(_left-_nshade-1,_top-_nshade-1,_width+(_nshade*2),_height+(_nshade*2));
{
final int step277 = -1;
final int limit277 = (int) (1);
// Inner panels shrink by 2 px per step and sit inside the outermost panel; for example, with
// _nshade 5, panel 0 is at offset 4 with width+2.
for (_i = _nshade ; (step277 > 0 && _i <= limit277) || (step277 < 0 && _i >= limit277); _i = ((int)(0 + _i + step277))) {
_pnlshade[_i-1].SetLayout(_nshade-_i,_nshade-_i,_width+(_i*2),_height+(_i*2));
 }
};
// The border panel and the list are placed inside the outermost shade; the list is inset by 1 px
// so the border colour shows around it.
_pnlmenu.SetLayout(_nshade,_nshade,_width,_height);
_menulist.SetLayout(_nshade+1,_nshade+1,_width-2,_height-2);
// The overlay stays hidden until the layout is done.
_pnlsfondo.setVisible(__c.True);
AnimationPlusWrapper _anim1 = new AnimationPlusWrapper();
AnimationPlusWrapper _anim2 = new AnimationPlusWrapper();
AnimationSet _animgroup = new AnimationSet();
int _scrollup = 0;
_scrollup = (int) (__c.PerYToCurrent((float) (100),ba)-_pnlshade[_nshade].getTop());
_anim1.InitializeAlpha(ba,"",0,1);
// Slides up from _scrollup px below into place, while the alpha animation fades in.
_anim2.InitializeTranslate(ba,"AnimationShow",(float) (0),(float) (_scrollup),(float) (0),(float) (0));
_animgroup.Initialize(__c.False);
_animgroup.AddAnimation(_anim1);
_animgroup.AddAnimation(_anim2);
_animgroup.setPersistAfter(__c.False);
_animgroup.SetInterpolator(5);
_animgroup.setDuration(_animduration);
_animgroup.Start((android.view.View)(_pnlshade[_nshade].getObject()));
_animationinprogress = __c.True;
return "";
}
public anywheresoftware.b4a.objects.collections.List  _saveitem() throws Exception{
anywheresoftware.b4a.objects.collections.List _copy = null;
// A copy, so that later changes to the menu leave the saved items as they were.
_copy = new anywheresoftware.b4a.objects.collections.List();
_copy.Initialize();
_copy.AddAll(_listitem);
return _copy;
}
/**
 * Both gradient colours are the same, which gives a solid fill. The radius goes straight to
 * setCornerRadius, and callers pass pixel values.
 */
public anywheresoftware.b4a.objects.drawable.GradientDrawable  _setradialcorner(int _startcolor,int _radiusdip) throws Exception{
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
int[] _arrcolor = null;
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_arrcolor = new int[]{_startcolor,_startcolor};
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_arrcolor);
_gd.setCornerRadius(_radiusdip);
return _gd;
}
public String  _showmenu() throws Exception{
int _i = 0;
int _textsize = 0;
// With no items, only a toast is shown and no views are added.
if (_listitem.getSize()==0) { 
__c.ToastMessageShow("No item in the list.",__c.False);
return "";
 };
// A new overlay is built on each show. Its event prefix routes taps to _sfondo_click.
_pnlsfondo.Initialize(ba,"Sfondo");
_pnlsfondo.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_pnlsfondo.setVisible(__c.False);
_vactivity.AddView((android.view.View)(_pnlsfondo.getObject()),(int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
_pnlsfondo.BringToFront();
// Stacked translucent panels form the drop shadow around the menu.
{
final int step64 = -1;
final int limit64 = (int) (0);
for (_i = _nshade ; (step64 > 0 && _i <= limit64) || (step64 < 0 && _i >= limit64); _i = ((int)(0 + _i + step64))) {
_pnlshade[_i].Initialize(ba,"");
// Each panel has alpha 32/_nshade, using integer truncation; for example, 5 gives 6, and overlaps
// darken toward the centre.
final int _shadowcolor = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (32/(double)_nshade),(int) (0),(int) (0),(int) (0));
_pnlshade[_i].setBackground((android.graphics.drawable.Drawable)(_setradialcorner(_shadowcolor,(int) (_corner+_i+1)).getObject()));
// Only the outermost panel goes into the overlay; the others are its children.
if (_i==_nshade) { 
_pnlsfondo.AddView((android.view.View)(_pnlshade[_i].getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 }else {
_pnlshade[_nshade].AddView((android.view.View)(_pnlshade[_i].getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 };
 }
};
// Item height in dip divided by 2.25, then rounded; for example, 96 px at density 2 gives 48 dip
// and 21.
_textsize = (int) (__c.Round((_vheightitem/(double)__c.Density)/(double)2.25));
_menulist.Initialize(ba,"MenuList");
_menulist.setColor(_colorbackground);
_menulist.setBackground((android.graphics.drawable.Drawable)(_setradialcorner(_colorbackground,(int) (_corner)).getObject()));
_menulist.setScrollingBackgroundColor(_colorbackground);
_menulist.setFastScrollEnabled(__c.False);
_menulist.getSingleLineLayout().setItemHeight(_vheightitem);
_menulist.getSingleLineLayout().Label.setTextSize((float) (_textsize));
_menulist.getSingleLineLayout().Label.setTextColor(_colortext);
_menulist.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_menulist.getTwoLinesAndBitmap().setItemHeight(_menulist.getSingleLineLayout().getItemHeight());
_menulist.getTwoLinesAndBitmap().Label.setTextSize(_menulist.getSingleLineLayout().Label.getTextSize());
_menulist.getTwoLinesAndBitmap().Label.setTextColor(_colortext);
_menulist.getTwoLinesAndBitmap().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_menulist.getTwoLinesAndBitmap().Label.setHeight(_menulist.getSingleLineLayout().getItemHeight());
// The label starts after the icon square: 6 dip plus the item height plus both icon edges.
_menulist.getTwoLinesAndBitmap().Label.setLeft((int) (__c.DipToCurrent((int) (6))+_vheightitem+(_edgeicon*2)));
_menulist.getTwoLinesAndBitmap().Label.setTop((int) (0));
_menulist.getTwoLinesAndBitmap().SecondLabel.setVisible(__c.False);
_menulist.getTwoLinesAndBitmap().ImageView.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// A square icon, inset by _edgeicon from the row's top and left.
_menulist.getTwoLinesAndBitmap().ImageView.SetLayout((int) (__c.DipToCurrent((int) (6))+_edgeicon),(int) (_edgeicon),(int) (_vheightitem-(_edgeicon*2)),(int) (_vheightitem-(_edgeicon*2)));
_refillmenu();
_pnlmenu.Initialize(ba,"");
_pnlmenu.setColor(_colorborder);
_pnlmenu.setBackground((android.graphics.drawable.Drawable)(_setradialcorner(_colorborder,(int) (_corner)).getObject()));
// The border panel is added before the list, so the list draws over it.
_pnlshade[_nshade].AddView((android.view.View)(_pnlmenu.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_pnlshade[_nshade].AddView((android.view.View)(_menulist.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_resizemenu();
return "";
}
public int  _size() throws Exception{
// Counts whole items, three entries each.
return (int) ((_listitem.getSize()==0 ? 0 : _listitem.getSize()/(double)3));
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Only records the sender; every sub name gets SubNotFound.
ba.sharedProcessBA.sender = sender;
return BA.SubDelegator.SubNotFound;
}
}
