/*
 * Sizes the action bar for this layout. It spans the full width w, and its height is a fixed base
 * value times scale, picked by screen size and orientation.
 */
package akf.abfallkalender.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_custlist {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, 
    anywheresoftware.b4a.keywords.LayoutValues originalSize, java.util.Map devSize, 
    java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, 
    int w, int h, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
views.get("actionbar").vw.setWidth((int)(w*1d));
if (LayoutBuilder.getScreenSize()<=6.5){
// The portrait test compares the text of the boolean with "true". At scale 2 this gives 112 in
// portrait and 100 in landscape.
if(String.valueOf(String.valueOf(LayoutBuilder.isPortrait())).equals("true")){
views.get("actionbar").vw.setHeight((int)(scale*56d));
}else{
views.get("actionbar").vw.setHeight((int)(scale*50d));
}
}else{
views.get("actionbar").vw.setHeight((int)(scale*70d));
}
}}
