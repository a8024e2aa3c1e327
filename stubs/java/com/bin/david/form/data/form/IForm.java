// Stands in for SmartTable's (com.bin.david.form) IForm: a form cell that spans columns and rows and aligns its text.
package com.bin.david.form.data.form;

import android.graphics.Paint;

public interface IForm {
    int getSpanWidthSize();

    int getSpanHeightSize();

    Paint.Align getAlign();
}
