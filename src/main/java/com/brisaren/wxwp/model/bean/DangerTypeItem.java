/*
 * One selectable danger type, made of a display name, a numeric code and a selection flag. The
 * constructor sets all three and each stays mutable, so a list of these can track which types are
 * ticked by flipping isSelected in place.
 */
package com.brisaren.wxwp.model.bean;

public class DangerTypeItem {
    private String dangerTypeName;
    private int dangerTypeCode;
    private boolean isSelected;

    public DangerTypeItem(String dangerTypeName, int dangerTypeCode, boolean isSelected) {
        this.dangerTypeName = dangerTypeName;
        this.dangerTypeCode = dangerTypeCode;
        this.isSelected = isSelected;
    }

    public String getDangerTypeName() {
        return dangerTypeName;
    }

    public void setDangerTypeName(String dangerTypeName) {
        this.dangerTypeName = dangerTypeName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getDangerTypeCode() {
        return dangerTypeCode;
    }

    public void setDangerTypeCode(int dangerTypeCode) {
        this.dangerTypeCode = dangerTypeCode;
    }
}
