/*
 * Sets the automatic scale rate to 0.3 and then scales all views in the layout with it. No view is
 * moved or sized individually afterwards.
 */
package akf.abfallkalender.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_infos {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, 
    anywheresoftware.b4a.keywords.LayoutValues originalSize, java.util.Map devSize, 
    java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, 
    int w, int h, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
}}
