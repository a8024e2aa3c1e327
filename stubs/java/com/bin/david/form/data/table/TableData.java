// Stands in for SmartTable's (com.bin.david.form) TableData: a table's name and its cell-click listener.
package com.bin.david.form.data.table;

import com.bin.david.form.data.column.Column;

public class TableData<T> {
    private final String tableName;
    private OnItemClickListener<T> onItemClickListener;

    protected TableData(String tableName) {
        this.tableName = tableName;
    }

    public String getTableName() {
        return tableName;
    }

    public OnItemClickListener<T> getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onClick(Column column, String value, T t, int col, int row);
    }
}
