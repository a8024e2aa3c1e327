/*
 * Holds one column entry as five strings: colName and colVal, a result, and the insId and rowId it
 * belongs to. All stay null until set, and the accessors pass values through unchanged.
 */
package com.brisaren.wxwp.model.bean.tasktitle;

public class TaskTitleKey {

    private String colName;
    /**
     * Kept as a String, whereas Result holds insId and rowId as long, so moving between the two
     * needs parsing.
     */
    private String insId;
    private String colVal;
    private String result;
    private String rowId;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getColName() {
        return colName;
    }

    public void setColName(String colName) {
        this.colName = colName;
    }

    public String getInsId() {
        return insId;
    }

    public void setInsId(String insId) {
        this.insId = insId;
    }

    public String getColVal() {
        return colVal;
    }

    public void setColVal(String colVal) {
        this.colVal = colVal;
    }

    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }
}
