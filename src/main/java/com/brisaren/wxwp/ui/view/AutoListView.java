package com.brisaren.wxwp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * ListView with pull-down refresh (a header row) and load-more at the bottom (a footer row).
 * While refresh is enabled the header counts as position 0, so item positions start at 1.
 */
public class AutoListView extends ListView implements AbsListView.OnScrollListener {
    private static final int NONE = 0;
    private static final int PULL = 1;
    private static final int RELEASE = 2;
    private static final int REFRESHING = 3;

    private TextView header;
    private int headerHeight;
    private LinearLayout footerContent;
    private ProgressBar footerProgress;
    private TextView footerText;

    private int state = NONE;
    private boolean tracking;
    private float startY;
    private boolean refreshEnable = true;
    private boolean loadEnable = true;
    private boolean isLoading;

    private OnRefreshListener onRefreshListener;
    private OnLoadListener onLoadListener;

    public AutoListView(Context context) {
        super(context);
        initView(context);
    }

    public AutoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AutoListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setText("下拉刷新");
        header.setPadding(0, pad, 0, pad);
        header.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        headerHeight = header.getMeasuredHeight();
        header.setPadding(0, -headerHeight, 0, pad);
        addHeaderView(header, null, false);

        LinearLayout footer = new LinearLayout(context);
        footerContent = new LinearLayout(context);
        footerContent.setGravity(Gravity.CENTER);
        footerContent.setPadding(0, pad, 0, pad);
        footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footerText = new TextView(context);
        footerText.setPadding(pad, 0, 0, 0);
        footerContent.addView(footerProgress);
        footerContent.addView(footerText);
        footer.addView(footerContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addFooterView(footer, null, false);
        onLoadComplete();

        setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    /**
     * Without refresh the header row is taken out, so item positions start at 0.
     */
    public void setRefreshEnable(boolean enable) {
        refreshEnable = enable;
        if (enable) {
            if (getHeaderViewsCount() == 0) addHeaderView(header, null, false);
        } else {
            removeHeaderView(header);
        }
    }

    public void setLoadEnable(boolean enable) {
        loadEnable = enable;
        footerContent.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setIsLoading(boolean loading) {
        isLoading = loading;
        if (!loading) onLoadComplete();
    }

    /**
     * Shows the footer's loading state.
     */
    public void onLoadInit() {
        footerProgress.setVisibility(VISIBLE);
        footerText.setText("加载中...");
    }

    public void onLoadComplete() {
        isLoading = false;
        footerProgress.setVisibility(GONE);
        footerText.setText("上拉加载更多");
    }

    public void onRefreshComplete() {
        state = NONE;
        header.setText("下拉刷新");
        header.setPadding(0, -headerHeight, 0, header.getPaddingBottom());
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && loadEnable && !isLoading && onLoadListener != null
                && getLastVisiblePosition() == getCount() - 1) {
            isLoading = true;
            onLoadInit();
            onLoadListener.onLoad();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = refreshEnable && state != REFRESHING && getFirstVisiblePosition() == 0;
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracking) {
                    int pull = (int) (ev.getY() - startY) / 2;
                    if (pull > 0) {
                        state = pull >= headerHeight ? RELEASE : PULL;
                        header.setText(state == RELEASE ? "松开刷新" : "下拉刷新");
                        header.setPadding(0, pull - headerHeight, 0, header.getPaddingBottom());
                    } else if (state != NONE) {
                        onRefreshComplete();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (tracking && state == RELEASE) {
                    state = REFRESHING;
                    header.setText("正在刷新...");
                    header.setPadding(0, 0, 0, header.getPaddingBottom());
                    if (onRefreshListener != null) onRefreshListener.onRefresh();
                } else if (tracking && state == PULL) {
                    onRefreshComplete();
                }
                tracking = false;
                break;
        }
        return super.onTouchEvent(ev);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
