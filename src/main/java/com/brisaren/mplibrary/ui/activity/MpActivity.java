/*
 * Base activity that sets up each screen in a fixed order: window title removal, intent reading,
 * status-bar tint, then layout inflation and view setup through the two abstract hooks. Rx
 * subscriptions added through addSubscription share one composite that is released in onDestroy,
 * together with ButterKnife bindings and the EventBus registration. Views registered with
 * setClickable route their clicks to this activity's onClick, which subclasses override. The
 * remaining helpers cover navigation, window alpha and hiding the soft keyboard.
 */
package com.brisaren.mplibrary.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.brisaren.mplibrary.R;
import com.brisaren.mplibrary.util.EventBusUtils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * @description activity基类
 */
public abstract class MpActivity extends RxAppCompatActivity implements View.OnClickListener {

    /**
     * Created lazily on the first addSubscription and set back to null in onDestroy, so an
     * activity that never subscribes never allocates it.
     */
    private CompositeSubscription mCompositeSubscription;

    protected void addSubscription(Subscription s) {
        if (this.mCompositeSubscription == null) {
            this.mCompositeSubscription = new CompositeSubscription();
        }
        this.mCompositeSubscription.add(s);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs before
        // setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Runs before inflation, so fields read from the intent are already set when initView
        // runs.
        readIntent();
        setBarTintColor();
        super.onCreate(savedInstanceState);
        int layoutResID = getLayoutResID();
        // A subclass returning 0 or a negative id gets no content view, and initView is not called
        // at all.
        if (layoutResID > 0) {
            // Inflating with a null parent means the root element's layout_width and layout_height
            // are not applied from the XML.
            View root = LayoutInflater.from(this).inflate(layoutResID, null);
            setContentView(root);
            initView(root);
        }
    }

    /**
     * 设置任务栏的颜色
     */
    @SuppressLint("NewApi")
    protected void setBarTintColor() {
        // The translucent status flag needs API 19 or later. On older devices the status bar keeps
        // its default colour.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(layoutParams);
            SystemBarTintManager systemBarTintManager = new SystemBarTintManager(this);
            systemBarTintManager.setStatusBarTintEnabled(true);
            // The colour comes from getStatusBarTintColor, so subclasses change the tint by
            // overriding that method rather than this one.
            systemBarTintManager.setStatusBarTintColor(getStatusBarTintColor());
        }
    }

    /**
     * Defaults to the theme_color resource. Override to give one screen a different status bar
     * colour.
     */
    protected int getStatusBarTintColor() {
        return getResources().getColor(R.color.theme_color);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing the composite cancels every subscription added through addSubscription.
        // Nulling it means a later addSubscription starts a fresh composite.
        if (this.mCompositeSubscription != null) {
            this.mCompositeSubscription.unsubscribe();
            this.mCompositeSubscription = null;
        }
        ButterKnife.unbind(this);
        EventBusUtils.unregister(this);
    }

    /**
     * Empty by default. It is the target for every view wired up through setClickable.
     */
    @Override
    public void onClick(View v) {}

    /**
     * 跳转到指定的activity
     *
     * @param cls 指定的activity
     */
    protected void toActivity(Class cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * 改变透明度
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole window, 0 fully transparent and 1 opaque, and the change
        // takes effect when the attributes are set back on the window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 隐藏输入框
     *
     * @param view 输入框
     */
    protected void hideInputMethod(View view) {
        // Any exception, such as one raised for a null view, is swallowed, and the keyboard stays
        // as it was.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * 为view设置点击监听
     *
     * @param parentView
     * @param viewId
     */
    protected void setClickable(View parentView, int... viewId) {
        // Ids whose view is not found under parentView are skipped without error.
        for (int i = 0; i < viewId.length; i++) {
            View view = parentView.findViewById(viewId[i]);
            if (view != null)
                view.setOnClickListener(this);
        }
    }

    /**
     * Same as the View overload, but it searches the given activity's content.
     */
    protected void setClickable(Activity activity, int... viewId) {
        for (int i = 0; i < viewId.length; i++) {
            View view = activity.findViewById(viewId[i]);
            if (view != null)
                view.setOnClickListener(this);
        }
    }

    /**
     * 获取activity的布局id
     *
     * @return
     */
    protected abstract int getLayoutResID();

    /**
     * 隐藏输入框
     */
    protected void hideInputMethod() {
        // getCurrentFocus returns null when no view has focus. The resulting exception is caught,
        // so the call then does nothing.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * 初始化布局
     *
     * @param root
     */
    protected abstract void initView(View root);

    /**
     * 读取前面的activity传递过来的数据，子类可以按照需求实现
     */
    protected void readIntent() {}

    /**
     * Adds view, filling both dimensions, to the container with id resID, or to the decor
     * view when resID is -1. Returns false when view is null or no container is found.
     */
    private boolean displayView(View view, int resID) {
        ViewGroup container = null;
        if (view != null) {
            if (resID != -1)
                container = (ViewGroup) findViewById(resID);
            else
                container = (ViewGroup) getWindow().getDecorView();
            if (container != null) {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                container.addView(view, layoutParams);
            }
        }
        return container != null;
    }
}
