package com.brisaren.wxwp.widget.city_pop;

/**
 * Look of the city picker's wheels. NONE means no custom item layout, so the default city item is
 * used.
 */
public class CityConfig {
    public static final int NONE = -1;

    private String title;
    private int visibleItems = 5;
    private boolean drawShadows = true;
    private String lineColor = "#C7C7C7";
    private int lineHeigh = 2;
    private int customItemLayout = NONE;
    private int customItemTextViewId = NONE;

    private CityConfig(Builder builder) {
        title = builder.title;
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public boolean isDrawShadows() {
        return drawShadows;
    }

    public String getLineColor() {
        return lineColor;
    }

    public int getLineHeigh() {
        return lineHeigh;
    }

    public int getCustomItemLayout() {
        return customItemLayout;
    }

    public int getCustomItemTextViewId() {
        return customItemTextViewId;
    }

    public static class Builder {
        private String title;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
