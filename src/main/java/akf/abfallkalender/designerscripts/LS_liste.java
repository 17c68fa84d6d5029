/*
 * Sets the scale rate and scales every view in the layout. It then overrides the action bar so it
 * spans the full width w, with a height chosen by screen size and orientation.
 */
package akf.abfallkalender.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_liste {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, 
    anywheresoftware.b4a.keywords.LayoutValues originalSize, java.util.Map devSize, 
    java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, 
    int w, int h, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// This runs after scaleAll, so the width and height set here replace whatever scaling gave the
// action bar.
views.get("actionbar").vw.setWidth((int)(w*1d));
if (LayoutBuilder.getScreenSize()<=6.5){
if(String.valueOf(String.valueOf(LayoutBuilder.isPortrait())).equals("true")){
views.get("actionbar").vw.setHeight((int)(scale*56d));
}else{
views.get("actionbar").vw.setHeight((int)(scale*50d));
}
}else{
views.get("actionbar").vw.setHeight((int)(scale*70d));
}
}}
