/*
 * Scales all views and sizes the action bar as in the other layouts. It then stacks three
 * full-width labels below the bar, and three image rows with a label beside each image below
 * those. Every top is computed from the top and height of the view above, so views must be placed
 * in this order.
 */
package akf.abfallkalender.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_main {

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
// The text labels sit 10*scale below the bar, start 10*scale from the left, and are 20*scale
// narrower than w, so the margins match on both sides. For example, w=720 and scale=2 gives width
// 680 at left 20.
views.get("heutelbl").vw.setTop((int)((views.get("actionbar").vw.getTop() + views.get("actionbar").vw.getHeight())+scale*10d));
views.get("heutelbl").vw.setWidth((int)((w*1d)-scale*20d));
views.get("heutelbl").vw.setLeft((int)(scale*10d));
views.get("strlbl").vw.setTop((int)((views.get("heutelbl").vw.getTop() + views.get("heutelbl").vw.getHeight())+scale*5d));
views.get("strlbl").vw.setWidth((int)((w*1d)-scale*20d));
views.get("strlbl").vw.setLeft((int)(scale*10d));
views.get("datelbl").vw.setTop((int)((views.get("strlbl").vw.getTop() + views.get("strlbl").vw.getHeight())+scale*5d));
views.get("datelbl").vw.setWidth((int)((w*1d)-scale*20d));
views.get("datelbl").vw.setLeft((int)(scale*10d));
// The first image starts 15*scale below the date label and 30*scale from the left edge. Its size
// stays as scaleAll left it.
views.get("t1img").vw.setTop((int)((views.get("datelbl").vw.getTop() + views.get("datelbl").vw.getHeight())+scale*15d));
views.get("t1img").vw.setLeft((int)(scale*30d));
// Each row's label sits 5*scale below its image's top and 20*scale right of the image's right
// edge.
views.get("t1lbl").vw.setTop((int)((views.get("t1img").vw.getTop())+scale*5d));
views.get("t1lbl").vw.setLeft((int)((views.get("t1img").vw.getLeft() + views.get("t1img").vw.getWidth())+scale*20d));
views.get("t2img").vw.setTop((int)((views.get("t1img").vw.getTop() + views.get("t1img").vw.getHeight())+scale*15d));
views.get("t2img").vw.setLeft((int)(scale*30d));
views.get("t2lbl").vw.setTop((int)((views.get("t2img").vw.getTop())+scale*5d));
views.get("t2lbl").vw.setLeft((int)((views.get("t2img").vw.getLeft() + views.get("t2img").vw.getWidth())+scale*20d));
views.get("t3img").vw.setTop((int)((views.get("t2img").vw.getTop() + views.get("t2img").vw.getHeight())+scale*15d));
views.get("t3img").vw.setLeft((int)(scale*30d));
views.get("t3lbl").vw.setTop((int)((views.get("t3img").vw.getTop())+scale*5d));
views.get("t3lbl").vw.setLeft((int)((views.get("t3img").vw.getLeft() + views.get("t3img").vw.getWidth())+scale*20d));
}}
