// Stands in for SmartTable's (com.bin.david.form) FormTableData: a form of rows of cells placed on a grid
// of spanSize columns; a cell that is an IForm spans its columns and rows, any other (or null) takes one.
package com.bin.david.form.data.table;

import android.content.Context;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.form.IForm;
import com.bin.david.form.data.format.IFormat;

import java.util.ArrayList;
import java.util.List;

public class FormTableData<T> extends TableData<T> {
    private final int spanSize;
    private final List<CellInfo> cells = new ArrayList<>();
    private int lineSize;
    private IFormat<T> format;

    private FormTableData(String tableName, int spanSize, T[][] data) {
        super(tableName);
        this.spanSize = spanSize;
        List<boolean[]> used = new ArrayList<>();
        for (int r = 0; r < data.length; r++) {
            int c = 0;
            for (T t : data[r]) {
                while (c < spanSize && isUsed(used, r, c)) {
                    c++;
                }
                if (c >= spanSize) {
                    break;
                }
                CellInfo cell = new CellInfo();
                cell.data = t;
                cell.row = r;
                cell.col = c;
                if (t instanceof IForm) {
                    cell.colSpan = Math.min(Math.max(1, ((IForm) t).getSpanWidthSize()), spanSize - c);
                    cell.rowSpan = Math.max(1, ((IForm) t).getSpanHeightSize());
                }
                for (int rr = r; rr < r + cell.rowSpan; rr++) {
                    while (used.size() <= rr) {
                        used.add(new boolean[spanSize]);
                    }
                    for (int cc = c; cc < c + cell.colSpan; cc++) {
                        used.get(rr)[cc] = true;
                    }
                }
                cells.add(cell);
                c += cell.colSpan;
            }
        }
        lineSize = Math.max(used.size(), data.length);
    }

    private static boolean isUsed(List<boolean[]> used, int row, int col) {
        return row < used.size() && used.get(row)[col];
    }

    public static <T> FormTableData<T> create(Context context, SmartTable table, String tableName, int spanSize,
                                              T[][] data) {
        return new FormTableData<>(tableName, spanSize, data);
    }

    public void setFormat(IFormat<T> format) {
        this.format = format;
    }

    @SuppressWarnings("unchecked")
    public String format(Object t) {
        if (format != null) {
            return format.format((T) t);
        }
        return t == null ? "" : t.toString();
    }

    /** The number of rows. */
    public int getLineSize() {
        return lineSize;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public List<CellInfo> getCells() {
        return cells;
    }
}
