/*
 * Wraps an inflated loading_layout and switches it among six mutually exclusive panels: no
 * network, loading, empty, message, not found and the caller's content. The constructors inflate
 * the layout and bind each panel with all of them hidden, so nothing shows until one of the show
 * methods runs. Each show method makes this view visible, turns its own panel on and every other
 * panel off. Taps on the no-network, empty and message panels go through onClick to the
 * IClickListener, if one has been set.
 */
package com.brisaren.mplibrary.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisaren.mplibrary.R;

public class LoadingView extends LinearLayout implements View.OnClickListener {

    /**
     * Panels found in the inflated layout. initView binds all of them, so the show methods assume
     * none is null.
     */
    private View layoutempty, layoutnonetwork, layoutload, layoutmessage, layoutnofound;
    private TextView messageText;
    private ViewGroup contentLayout;

    private Animation mRotateAnim;

    /**
     * Receives taps from onClick. It stays null until setIClickListener is called, and taps are
     * ignored until then.
     */
    private IClickListener listener;

    /**
     * 设置点击监听事件
     *
     * @param listener
     */
    public void setIClickListener(IClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the three tappable panels; onClick decides which panel calls which method.
     */
    public interface IClickListener {
        /**
         * 点击无网络区域
         */
        void clickNoNetwork();

        /**
         * 点击空数据区域
         */
        void clickEmpty();

        /**
         * 点击信息提示区域
         */
        void clickMessage(String message);
    }

    public LoadingView(Context context) {
        super(context);
        initView(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initAnim() {
        // Pivots relative to self at 0.5 on both axes rotate about the view's own centre. That is
        // one full turn every 600 ms, repeated without end, and the last angle is kept after stopping.
        mRotateAnim = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF,
                0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        mRotateAnim.setDuration(600L);
        mRotateAnim.setFillAfter(true);
        mRotateAnim.setRepeatCount(Animation.INFINITE);
    }

    private void initView(Context context) {
        // Inflated with a null root, so it is not attached yet. The layout params given in addView
        // below make it fill this view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.loading_layout, null);

        initAnim();
        initNoNetworkLayout(view);
        initLoadLayout(view);
        initEmptyLayout(view);
        // initMessageLayout has to run before initNoFoundLayout, which reads layoutmessage and
        // would throw a NullPointerException if it were still null.
        initMessageLayout(view);
        initNoFoundLayout(view);
        initContentLayout(view);

        // Clears any earlier children so the inflated layout is the only child.
        removeAllViews();
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Registers this view as the click listener so taps reach onClick, and starts the panel
     * hidden; the empty and message panels follow the same pattern.
     */
    private void initNoNetworkLayout(View view) {
        layoutnonetwork = view.findViewById(R.id.load_layout_nonetwork);
        layoutnonetwork.setOnClickListener(this);
        layoutnonetwork.setVisibility(View.GONE);
    }

    /**
     * The loading panel gets no click listener, so taps on it are never reported.
     */
    private void initLoadLayout(View view) {
        layoutload = view.findViewById(R.id.load_layout_load);
        layoutload.setVisibility(View.GONE);
    }

    private void initEmptyLayout(View view) {
        layoutempty = view.findViewById(R.id.load_layout_empty);
        layoutempty.setOnClickListener(this);
        layoutempty.setVisibility(View.GONE);
    }

    private void initMessageLayout(View view) {
        layoutmessage = view.findViewById(R.id.load_message_layout);
        layoutmessage.setOnClickListener(this);
        // Kept so that showMessageLayout can set the text and onClick can read it back.
        messageText = (TextView) layoutmessage
                .findViewById(R.id.message_text);
        layoutmessage.setVisibility(View.GONE);
    }

    /**
     * 设置显示空数据时的文案
     *
     * @param message
     */
    public void setEmptyText(String message) {
        // Any exception, for example when empty_nodata_text is missing or is not a TextView, is
        // swallowed and the text stays as it was. This call does not show the empty panel.
        try {
            if (layoutempty != null) {
                TextView emptyTextView = (TextView) layoutempty.findViewById(R.id.empty_nodata_text);
                emptyTextView.setText(message);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 设置显示空布局View
     *
     * @param view
     */
    public void setEmptyView(View view) {
        // Only swaps the panel's contents. The panel becomes visible through showEmptyLayout.
        try {
            if (layoutempty != null) {
                // Replaces everything inside loading_empty_layout with the given view, at full
                // width and wrap-content height. A failure is swallowed.
                ViewGroup parentLayout = (ViewGroup) layoutempty.findViewById(R.id.loading_empty_layout);
                parentLayout.removeAllViews();
                parentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the no-network panel and hides the rest; a tap on it then calls clickNoNetwork.
     */
    public void showNoNetworkLayout() {
        setVisibility(View.VISIBLE);
        layoutnonetwork.setVisibility(View.VISIBLE);
        layoutload.setVisibility(View.GONE);
        layoutempty.setVisibility(View.GONE);
        layoutmessage.setVisibility(View.GONE);
        layoutnofound.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
    }

    /**
     * The loading panel is turned on through showLoadingLayout, and the other panels are turned
     * off as in the other show methods.
     */
    public void showLoadLayout() {
        setVisibility(View.VISIBLE);
        layoutnonetwork.setVisibility(View.GONE);
        showLoadingLayout();
        layoutempty.setVisibility(View.GONE);
        layoutmessage.setVisibility(View.GONE);
        layoutnofound.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
    }

    private void showLoadingLayout() {
        layoutload.setVisibility(View.VISIBLE);
    }

    private void hideLoadingLayout() {
        layoutload.setVisibility(View.GONE);
    }

    public void showEmptyLayout() {
        setVisibility(View.VISIBLE);
        layoutnonetwork.setVisibility(View.GONE);
        hideLoadingLayout();
        layoutempty.setVisibility(View.VISIBLE);
        layoutmessage.setVisibility(View.GONE);
        layoutnofound.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
    }

    /**
     * The text is set after the panel is switched on. onClick later passes this same text to
     * clickMessage.
     */
    public void showMessageLayout(String message) {
        setVisibility(View.VISIBLE);
        layoutnonetwork.setVisibility(View.GONE);
        hideLoadingLayout();
        layoutempty.setVisibility(View.GONE);
        layoutmessage.setVisibility(View.VISIBLE);
        layoutnofound.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        messageText.setText(message);
    }

    /**
     * The not-found panel registers no click listener. messageText is looked up again from
     * layoutmessage here.
     */
    private void initNoFoundLayout(View view) {
        layoutnofound = view.findViewById(R.id.load_layout_no_found);
        layoutnofound.setVisibility(View.GONE);
        messageText = (TextView) layoutmessage.findViewById(R.id.message_text);
    }

    /**
     * Casts the not-found panel itself to TextView to set its text, so load_layout_no_found has to
     * be a TextView in the layout or a ClassCastException is thrown.
     */
    public void showNoFoundLayout(String message) {
        setVisibility(View.VISIBLE);
        layoutnonetwork.setVisibility(View.GONE);
        hideLoadingLayout();
        layoutempty.setVisibility(View.GONE);
        layoutmessage.setVisibility(View.GONE);
        layoutnofound.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        ((TextView) layoutnofound).setText(message);
    }

    private void initContentLayout(View view) {
        contentLayout = (ViewGroup) view.findViewById(R.id.content_layout);
        contentLayout.setVisibility(View.GONE);
    }

    /**
     * Appends to content_layout, so repeated calls stack several views. The content stays hidden
     * until showContentView is called.
     */
    public void addContentLayout(View layout) {
        contentLayout.addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showContentView() {
        setVisibility(View.VISIBLE);
        layoutnonetwork.setVisibility(View.GONE);
        hideLoadingLayout();
        layoutempty.setVisibility(View.GONE);
        layoutmessage.setVisibility(View.GONE);
        layoutnofound.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // R.id values are not constant in a library module, so no switch here
        int id = v.getId();
        // Only the three panels registered in the init methods reach here. Any other id falls
        // through with no callback.
        if (id == R.id.load_layout_nonetwork) {
            if (listener != null) {
                listener.clickNoNetwork();
            }
        } else if (id == R.id.load_layout_empty) {
            if (listener != null) {
                listener.clickEmpty();
            }
        } else if (id == R.id.load_message_layout) {
            // Reads the text currently shown, which is the last value passed to showMessageLayout.
            String message = messageText.getText().toString();
            if (listener != null) {
                listener.clickMessage(message);
            }
        }
    }

}
