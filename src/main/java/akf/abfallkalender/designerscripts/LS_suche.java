/*
 * Scales all views and sizes the action bar as in the other layouts. It then places a label
 * directly under the bar and a full-width panel directly under the label, with no gaps.
 */
package akf.abfallkalender.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_suche {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, 
    anywheresoftware.b4a.keywords.LayoutValues originalSize, java.util.Map devSize, 
    java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, 
    int w, int h, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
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
views.get("suchlbl").vw.setTop((int)((views.get("actionbar").vw.getTop() + views.get("actionbar").vw.getHeight())));
views.get("backpnl").vw.setTop((int)((views.get("suchlbl").vw.getTop() + views.get("suchlbl").vw.getHeight())));
views.get("backpnl").vw.setLeft((int)(0));
views.get("backpnl").vw.setWidth((int)(w*1d));
// The height is h minus the bar and label heights. For example, h=1280 with a bar of 112 and a
// label of 80 gives 1088. The panel's bottom therefore lands at the bar's top plus h.
views.get("backpnl").vw.setHeight((int)((h*1d)-views.get("actionbar").vw.getHeight() -views.get("suchlbl").vw.getHeight()));
}}
