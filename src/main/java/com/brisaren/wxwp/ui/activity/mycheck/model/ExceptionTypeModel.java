/*
 * Holds one selectable entry: a name, a long ID and a checked flag that can be flipped in place
 * with setChecked.
 */
package com.brisaren.wxwp.ui.activity.mycheck.model;

/**
 * 异常类型
 */

public class ExceptionTypeModel {

    /**
     * 异常类型
     */
    private String exceptionTypeName;

    /**
     * 异常类型ID
     */
    private long exceptionTypeId;

    /**
     * 是否被检查
     */
    private boolean isChecked;

    /**
     * This is the only constructor, so every instance starts with all three values supplied.
     * Unlike the other models in this package, the class is not Serializable.
     */
    public ExceptionTypeModel(String exceptionTypeName, long exceptionTypeId, boolean isChecked) {
        this.exceptionTypeName = exceptionTypeName;
        this.exceptionTypeId = exceptionTypeId;
        this.isChecked = isChecked;
    }

    public String getExceptionTypeName() {
        return exceptionTypeName;
    }

    public void setExceptionTypeName(String exceptionTypeName) {
        this.exceptionTypeName = exceptionTypeName;
    }

    public long getExceptionTypeId() {
        return exceptionTypeId;
    }

    public void setExceptionTypeId(long exceptionTypeId) {
        this.exceptionTypeId = exceptionTypeId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Together with isChecked, this forms a boolean bean property named checked.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
