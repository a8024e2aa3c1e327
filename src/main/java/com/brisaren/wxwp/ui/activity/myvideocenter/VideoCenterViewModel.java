/*
 * Holds one menu entry: a container view, two int icon values and the TextView that shows the
 * function's name. The constructor sets all of them, and plain getters and setters read and change
 * them.
 */
package com.brisaren.wxwp.ui.activity.myvideocenter;

import android.view.View;
import android.widget.TextView;

import java.io.Serializable;

public class VideoCenterViewModel implements Serializable {
    private View linearLayout;
    private int icon;
    private int icon_hove;
    private TextView functionName;


    public View getLinearLayout() {
        return linearLayout;
    }

    public void setLinearLayout(View linearLayout) {
        this.linearLayout = linearLayout;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getIcon_hove() {
        return icon_hove;
    }

    public void setIcon_hove(int icon_hove) {
        this.icon_hove = icon_hove;
    }

    public TextView getFunctionName() {
        return functionName;
    }

    public void setFunctionName(TextView functionName) {
        this.functionName = functionName;
    }

    /**
     * Stores the four arguments exactly as given, with no checks, so null views are accepted.
     */
    public VideoCenterViewModel(View linearLayout, int icon, int icon_hove, TextView functionName) {
        this.linearLayout = linearLayout;
        this.icon = icon;
        this.icon_hove = icon_hove;
        this.functionName = functionName;
    }
}
