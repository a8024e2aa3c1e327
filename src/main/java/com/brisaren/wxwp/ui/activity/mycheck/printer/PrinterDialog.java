/*
 * Shows a dialog with no title bar that displays text supplied by the caller. The constructor only
 * stores the text, and onCreate inflates the shared printer layout and fills it.
 */
package com.brisaren.wxwp.ui.activity.mycheck.printer;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brisaren.wxwp.R;

public class PrinterDialog extends Dialog {

    private TextView tv_content;
    private SpannableStringBuilder mText;

    public PrinterDialog(@NonNull Context context, SpannableStringBuilder text) {
        super(context);
        mText = text;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is requested before setContentView, since a window feature cannot be added after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getLayoutInflater().inflate(R.layout.printer_dialog, null);
        setContentView(view);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        // Spans in the builder keep their styling, because a TextView accepts any CharSequence.
        tv_content.setText(mText);
    }


}
