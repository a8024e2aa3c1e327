// Stands in for SmartTable's (com.bin.david.form) Column: a column of the table, by its index.
package com.bin.david.form.data.column;

public class Column {
    private final int index;

    public Column(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
