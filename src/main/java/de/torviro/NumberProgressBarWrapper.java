/*
 * Wraps a NumberProgressBar view so a B4A program can create it, place it in a parent, move it and
 * read or write its progress, colours, heights, text and prefix/suffix. Initialize or _initialize
 * creates the view. AddToParent or DesignerCreateView then adds it to a layout with
 * BALayout.LayoutParams. The Left/Top accessors depend on that placement, because they cast the
 * view's layout params to that type. All other properties pass straight through to the wrapped
 * view, which applies its own limits.
 */
package de.torviro;

import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.daimajia.numberprogressbar.NumberProgressBar;

@BA.ShortName("NumberProgressBar")
@BA.Version(1.00f)
public class NumberProgressBarWrapper extends ViewWrapper<NumberProgressBar> implements Common.DesignerCustomView {
    private BA ba;
    private String eventName;
    @Override
    public void Initialize(BA ba, String eventName) {
        // Passes null as the second argument, which _initialize never reads.
        _initialize(ba, null, eventName);
    }

    @Override
    public void _initialize(BA ba, Object progressBar, String eventName) {
        // Stored lower-case, with BA.cul deciding the case mapping.
        this.eventName = eventName.toLowerCase(BA.cul);
        this.ba = ba;
        // Each call creates and wraps a new view, so a view wrapped earlier is no longer reachable
        // through this wrapper.
        setObject(new NumberProgressBar(ba.context));
    }

    public void AddToParent(ViewGroup parent, int Left, int Top, int Width, int Height) {
        // The params hold absolute left, top, width and height in pixels. getLeft, setLeft, getTop
        // and setTop cast to this type, so a view placed any other way would make them throw
        // ClassCastException.
        parent.addView(getObject(), new BALayout.LayoutParams(Left, Top, Width, Height));
    }

    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
        // Take the designer placeholder's place and position, then drop the placeholder.
        AddToParent((ViewGroup)base.getObject().getParent(), base.getLeft(), base.getTop(), base.getWidth(), base.getHeight());
        base.RemoveView();
    }

    @Override
    public void setLeft(int left) {
        ((BALayout.LayoutParams) getObject().getLayoutParams()).left = (left);
        // Changing the params fields in place does not re-lay out anything, so the parent is asked
        // to lay out again. This needs the view to already have a parent.
        getObject().getParent().requestLayout();
    }

    @Override
    public int getLeft() {
        // Returns the stored layout value, which can differ from the drawn position until the next
        // layout pass.
        return ((BALayout.LayoutParams) getObject().getLayoutParams()).left;
    }

    @Override
    public void setTop(int top) {
        ((BALayout.LayoutParams) getObject().getLayoutParams()).top = (top);
        getObject().getParent().requestLayout();
    }

    @Override
    public int getTop() {
        return ((BALayout.LayoutParams) getObject().getLayoutParams()).top;
    }

    public float getProgressTextSize() {
        return getObject().getProgressTextSize();
    }

    public void setProgressTextSize(float size) {
        getObject().setProgressTextSize(size);
    }

    public int getUnreachedBarColor() {
        return getObject().getUnreachedBarColor();
    }

    public void setUnreachedBarColor(int color) {
        getObject().setUnreachedBarColor(color);
    }

    public int getReachedBarColor() {
        return getObject().getReachedBarColor();
    }

    public void setReachedBarColor(int color) {
        getObject().setReachedBarColor(color);
    }

    public int getProgress() {
        return getObject().getProgress();
    }

    public void setProgress(int progress) {
        getObject().setProgress(progress);
    }

    public int getMax() {
        return getObject().getMax();
    }

    public void setMax(int max) {
        getObject().setMax(max);
    }

    public float getReachedBarHeight() {
        return getObject().getReachedBarHeight();
    }

    public void setReachedBarHeight(float height) {
        getObject().setReachedBarHeight(height);
    }

    public float getUnreachedBarHeight() {
        return getObject().getUnreachedBarHeight();
    }

    public void setUnreachedBarHeight(float height) {
        getObject().setUnreachedBarHeight(height);
    }

    public int getTextColor() {
        return getObject().getTextColor();
    }

    /**
     * Pairs with getTextColor above, despite the different name.
     */
    public void setProgressTextColor(int color) {
        getObject().setProgressTextColor(color);
    }

    public String getSuffix() {
        return getObject().getSuffix();
    }

    public void setSuffix(String suffix) {
        getObject().setSuffix(suffix);
    }

    public String getPrefix() {
        return getObject().getPrefix();
    }

    public void setPrefix(String prefix) {
        getObject().setPrefix(prefix);
    }

    /**
     * The view receives the step unchanged, including zero or negative values, and applies any
     * bounds itself.
     */
    public void incrementProgressBy(int by) {
        getObject().incrementProgressBy(by);
    }

    public boolean getProgressTextVisibility() {
        return getObject().getProgressTextVisibility();
    }

    public void setProgressTextVisibility(boolean show) {
        // Maps the boolean onto the view's two-value enum: true gives Visible, false gives
        // Invisible.
        if (show) getObject().setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Visible);
        else getObject().setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);
    }
}
