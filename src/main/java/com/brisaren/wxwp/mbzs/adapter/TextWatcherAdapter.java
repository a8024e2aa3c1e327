/*
 * Builds TextWatchers for list rows whose EditText holds a number. Text without a point is capped
 * at a length, and digits after a point are capped at a count. After each change, the text and its
 * row position go to the subclass through setText. The two-argument getTextWatcher uses 8 and 4.
 */
package com.brisaren.wxwp.mbzs.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.brisaren.wxwp.ui.Adapter.AbstractAdapter;

import java.util.List;

/**
 * 文本框输入适配器
 */
public abstract class TextWatcherAdapter<T> extends AbstractAdapter<T> {

    /**
     * These defaults let text without a point reach 8 characters and text with a point keep 4
     * digits after it.
     */
    private static final int INTEGER_COUNT = 8; // 整数位数
    private static final int DECIMAL_COUNT = 4; // 小数位数

    public TextWatcherAdapter(Context context, List<T> list) {
        super(context, list);
    }

    public TextWatcher getTextWatcher(int position, EditText editText) {
        return getTextWatcher(position, editText, INTEGER_COUNT, DECIMAL_COUNT);
    }

    /**
     * start caps the total length before the fraction is checked. For example, with 8 and 4,
     * typing "123456789" leaves "12345678". The fraction length is checked for any text with a
     * point, so typing "1.12345" leaves "1.1234".
     */
    public TextWatcher getTextWatcher(int position, EditText editText, int start, int digest) {
        // Final copies let the anonymous TextWatcher read the arguments.
        final int i = position;
        final int in = start;
        final int decimal = digest;
        final EditText view = editText;
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone point typed into an empty box is cleared at once.
                if (start == 0 && s.toString().equals(".") && count == 1) {
                    view.setText("");
                } else if ((s.length() >= in + 1 || s.toString().contains(".")) && count != 0) {
                    if (s.toString().contains(".")) {
                        // split takes a regex, so the point is escaped. "1." yields one part and
                        // is kept; "1.12345" yields a 5-digit fraction, which is over 4.
                        String[] ss = s.toString().split("\\.");
                        if (ss.length >= 2 && ss[1].length() > decimal) {
                            // Drops the last character of the whole text and puts the cursor at
                            // the new end. setText runs this watcher again on the shorter text.
                            view.setText(s.subSequence(0, s.toString().length() - 1));
                            view.setSelection(s.toString().length() - 1);
                        }
                    } else {
                        view.setText(s.subSequence(0, s.toString().length() - 1));
                        view.setSelection(s.toString().length() - 1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                setText(i, editable.toString());
            }
        };
    }

    /**
     * Receives the row position and the current text from afterTextChanged after every change,
     * including the watcher's own trims.
     */
    public abstract void setText(int position, String value);

}
