package com.brisaren.wxwp.ui.activity.mycheck.printer;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * Colours the first occurrence of a part of a text, e.g. a device name inside a message.
 */
public class StringFormatUtil {
    private final Context context;
    private final String wholeStr;
    private final String highlightStr;
    private final int colorId;
    private SpannableStringBuilder spBuilder;

    /**
     * @param colorId the colour resource that the part is drawn in
     */
    public StringFormatUtil(Context context, String wholeStr, String highlightStr, int colorId) {
        this.context = context;
        this.wholeStr = wholeStr;
        this.highlightStr = highlightStr;
        this.colorId = colorId;
    }

    public StringFormatUtil fillColor() {
        spBuilder = new SpannableStringBuilder(wholeStr);
        int start = TextUtils.isEmpty(highlightStr) ? -1 : wholeStr.indexOf(highlightStr);
        if (start >= 0) {
            spBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorId)), start,
                    start + highlightStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpannableStringBuilder getResult() {
        return spBuilder;
    }
}
