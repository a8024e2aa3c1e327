// Stands in for SmartTable's (com.bin.david.form) TableConfig: the table's padding, grid and title settings.
package com.bin.david.form.core;

import com.bin.david.form.data.format.grid.BaseGridFormat;

public class TableConfig {
    int verticalPadding = 10;
    int textLeftOffset = 10;
    BaseGridFormat tableGridFormat = new BaseGridFormat();
    boolean showTableTitle = true;

    public TableConfig setVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
        return this;
    }

    public TableConfig setTextLeftOffset(int textLeftOffset) {
        this.textLeftOffset = textLeftOffset;
        return this;
    }

    public TableConfig setTableGridFormat(BaseGridFormat tableGridFormat) {
        this.tableGridFormat = tableGridFormat;
        return this;
    }

    public TableConfig setShowTableTitle(boolean showTableTitle) {
        this.showTableTitle = showTableTitle;
        return this;
    }

    // The column letters and row numbers around the table: this stand-in draws neither.
    public TableConfig setShowXSequence(boolean showXSequence) {
        return this;
    }

    public TableConfig setShowYSequence(boolean showYSequence) {
        return this;
    }
}
