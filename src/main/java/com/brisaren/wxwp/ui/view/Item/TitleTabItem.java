/*
 * Pairs an image resource id with a label resource id for one tab; note that the constructor takes
 * the image id first.
 */
package com.brisaren.wxwp.ui.view.Item;

public class TitleTabItem {
    public int lableResId;
    public int imageResId;

    public TitleTabItem(int imageResId, int lableResId) {
        this.lableResId = lableResId;
        this.imageResId = imageResId;
    }
}
