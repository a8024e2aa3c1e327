// Stands in for SmartTable's (com.bin.david.form) CellInfo: one cell of a table, where it stands and what it shows.
package com.bin.david.form.data;

public class CellInfo {
    public Object data;
    public String value;
    public int row;
    public int col;
    public int colSpan = 1;
    public int rowSpan = 1;
}
