package com.brisaren.wxwp.ui.activity.electronicwaybill;

import android.graphics.Paint;

import com.bin.david.form.data.form.IForm;

/**
 * 表单单元格：横向、纵向所占格数，文字及对齐方式
 */
public class Form implements IForm {
    private int spanWidthSize;
    private int spanHeightSize;
    private String name;
    private Paint.Align align;

    public Form(int spanWidthSize, int spanHeightSize, String name, Paint.Align align) {
        this.spanWidthSize = spanWidthSize;
        this.spanHeightSize = spanHeightSize;
        this.name = name;
        this.align = align;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getSpanWidthSize() {
        return spanWidthSize;
    }

    @Override
    public int getSpanHeightSize() {
        return spanHeightSize;
    }

    @Override
    public Paint.Align getAlign() {
        return align;
    }
}
