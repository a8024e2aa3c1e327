/*
 * Title bar built from view_title, holding a back area, a title text and an optional function area
 * with an icon and a text. The two-argument constructor inflates the layout into this view and
 * binds the child views, then init reads the TitleView attributes to set icons, visibility, text,
 * colours, sizes and gravity. A click on the back area finishes the host Activity and hides the
 * keyboard. A click on the function area calls, by reflection, a public method on the context
 * named by functionOnClick, unless a setter replaces these listeners. The remaining public methods
 * change text, gravity, visibility and listeners after construction.
 */
package com.brisaren.mplibrary.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisaren.mplibrary.R;

import java.lang.reflect.Method;

/**
 * 功能标题栏
 * 功能点：
 * 1、显示标题
 * 2、返回上一级页面
 * 3、右侧功能区（图片，文字）
 * 4、右侧功能区点击事件响应
 * 5、标题点击事件响应
 * 6、是否显示返回按钮
 */
public class TitleView extends RelativeLayout {
    //返回组件
    private LinearLayout mLayoutBack;
    private ImageView mBackIcon;
    //标题组件
    private TextView mTitleTextView;
    //功能组件
    private LinearLayout mLayoutFunction;
    private TextView mFunctionTextView;
    private ImageView mFunctionImageView;

    /**
     * Values of the title_text_gravity attribute, which init maps to Gravity values; any other
     * value centres the title.
     */
    public final static int GRAVITY_LEFT = 1;
    public final static int GRAVITY_RIGHT = 2;
    public final static int GRAVITY_CENTER = 3;

    /**
     * Delegates to the AttributeSet constructor with no attributes, so view_title is inflated and
     * the child views are bound.
     */
    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {

        super(context, attrs);

        // Inflated with this view as root, so the layout's views become its children and can be
        // found directly below.
        LayoutInflater.from(getContext()).inflate(R.layout.view_title, this);

        mBackIcon = (ImageView) findViewById(R.id.ivTopBack);
        mLayoutBack = (LinearLayout) findViewById(R.id.layoutTopBack);
        mLayoutFunction = (LinearLayout) findViewById(R.id.layoutTopFunction);
        mTitleTextView = (TextView) findViewById(R.id.tvTopTitle);

        mFunctionImageView = (ImageView) findViewById(R.id.ivTopFunction);
        mFunctionTextView = (TextView) findViewById(R.id.tvTopFuntion);

        // init runs last because it configures the views bound above.
        init(attrs);
    }

    /**
     * 初始化控件与设置属性
     *
     * @param attrs
     */
    private void init(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TitleView);

        /*初始化返回组件**/
        //返回图标
        int res = typedArray.getResourceId(R.styleable.TitleView_backIcon, -1);
        if (res != -1) {
            mBackIcon.setImageResource(res);
        }
        //是否显示返回按钮
        boolean isShowBack = typedArray.getBoolean(R.styleable.TitleView_showBack, false);
        if (isShowBack) {
            mLayoutBack.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the back area keeps its space in the layout.
            mLayoutBack.setVisibility(INVISIBLE);
        }

        /*初始化标题组件**/
        //标题名称
        mTitleTextView.setText(typedArray.getString(R.styleable.TitleView_title_text));
        //标题名称颜色
        int textColor = typedArray.getColor(R.styleable.TitleView_title_text_color, Color.BLACK);
        mTitleTextView.setTextColor(textColor);
        //标题名称尺寸
        int textSize = typedArray.getDimensionPixelSize(R.styleable.TitleView_title_text_size, -1);
        if (textSize != -1) {
            // The size was read in pixels, so COMPLEX_UNIT_PX applies it without scaling it a
            // second time.
            mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        //标题名称显示位置
        int locat = typedArray.getInteger(R.styleable.TitleView_title_text_gravity, GRAVITY_CENTER);
        // For example, a title_text_gravity of 1 gives Gravity.LEFT, while 0 or 4 fall through to
        // the else branch and centre the title.
        if (locat == GRAVITY_LEFT) {
            mTitleTextView.setGravity(Gravity.LEFT);
        } else if (locat == GRAVITY_RIGHT) {
            mTitleTextView.setGravity(Gravity.RIGHT);
        } else {
            mTitleTextView.setGravity(Gravity.CENTER);
        }

        /*初始化功能组件**/
        //功能点击事件
        final String functionMethod = typedArray.getString(R.styleable.TitleView_functionOnClick);
        //功能图标
        int functionIcon = typedArray.getResourceId(R.styleable.TitleView_functionIcon, -1);
        //功能名称
        String functionText = typedArray.getString(R.styleable.TitleView_function_text);
        //功能名称颜色
        int functionTextColor = typedArray.getColor(R.styleable.TitleView_function_text_color, Color.WHITE);
        //功能名称尺寸
        int functionTextSize = typedArray.getDimensionPixelSize(R.styleable.TitleView_function_text_size, -1);

        //设置功能名称
        mFunctionTextView.setTextColor(functionTextColor);
        if (functionTextSize != -1) {
            mFunctionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, functionTextSize);
        }
        //功能区是否显示
        if (functionIcon == -1 && TextUtils.isEmpty(functionText)) {
            // With neither icon nor text, the area is hidden and no click listener is attached. A
            // later setFunctionText or setFunctionIcon then shows the area without the reflective
            // handler.
            mLayoutFunction.setVisibility(INVISIBLE);
        } else {
            mLayoutFunction.setVisibility(VISIBLE);
            //设置功能点击事件
            mLayoutFunction.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    Context context = getContext();
                    Class contextClass = context.getClass();
                    Method method;
                    try {
                        // Looks up, on the context's class, a public method with the
                        // functionOnClick name that takes one View, and calls it with the clicked
                        // view. If no such method exists, or functionOnClick is unset, the
                        // exception is printed and nothing else happens.
                        method = contextClass.getMethod(functionMethod, View.class);
                        method.invoke(context, v);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            //设置功能图标
            if (functionIcon != -1) {
                mFunctionImageView.setImageResource(functionIcon);
                mFunctionImageView.setVisibility(VISIBLE);
            } else {
                mFunctionImageView.setVisibility(GONE);
            }
            //设置功能名称
            if (!TextUtils.isEmpty(functionText)) {
                mFunctionTextView.setText(functionText);
                mFunctionTextView.setVisibility(VISIBLE);
            } else {
                mFunctionTextView.setVisibility(GONE);
            }
        }
        //返回操作：关闭页面
        mLayoutBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
                // The context has to be an Activity. It is finished first, and the keyboard is
                // then hidden using the clicked view's window token.
                hideInputMethod(v);
            }
        });
        //获取属性释放
        typedArray.recycle();

    }

    /**************
     * 名称: 隐藏键盘
     */
    private void hideInputMethod(View v) {
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the window token of the view passed in.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 设置顶部标题
     *
     * @param title 标题名称
     */
    public void setTitle(String title) {
        mTitleTextView.setText(title);
    }


    /**
     * 名称: 设置顶部标题
     *
     * @param title 标题名称ID
     */
    public void setTitle(int title) {
        mTitleTextView.setText(title);
    }

    /**
     * 设置标头title排列
     *
     * @param gravity
     */
    public void setTitleGravity(int gravity) {
        // Takes android.view.Gravity flags directly. The GRAVITY_* constants of this class are
        // attribute values, so passing GRAVITY_LEFT (1) here means Gravity.CENTER_HORIZONTAL.
        mTitleTextView.setGravity(gravity);
    }

    /**
     * 名称: 功能区点击事件
     *
     * @param listener
     */
    public void setFunctionOnClick(View.OnClickListener listener) {
        // Replaces the reflective listener set in init, if there is one.
        mLayoutFunction.setOnClickListener(listener);
    }

    /**
     * 设置后退按钮点击事件
     *
     * @param listener
     */
    public void setBackOnClick(View.OnClickListener listener) {
        // Replaces the default listener, which finishes the Activity and hides the keyboard.
        mLayoutBack.setOnClickListener(listener);
    }

    /**
     * 功能区是否可用
     */
    public void setFuncionEnable(boolean value) {
        // A disabled area does not deliver clicks. This call does not change the enabled state of
        // its children.
        mLayoutFunction.setEnabled(value);
    }

    /**
     * 头部标题点击事件
     *
     * @param listener
     */
    public void setTitleOnClick(View.OnClickListener listener) {
        mTitleTextView.setOnClickListener(listener);
    }

    /**
     * 隐藏后退功能
     */
    public void hideBackView() {
        // INVISIBLE keeps the area's space, as in init.
        mLayoutBack.setVisibility(INVISIBLE);
    }

    public void hideFunciontView() {
        // INVISIBLE keeps the area's space, so the title does not shift.
        mLayoutFunction.setVisibility(INVISIBLE);
    }

    public void showFunciontView() {
        mLayoutFunction.setVisibility(VISIBLE);
    }

    /***********
     * 名称：获取TextView控件
     *
     * @return
     */
    public TextView getFunctionTextView() {
        return mFunctionTextView;
    }

    /***********
     * 名称：getFunctionImageView
     * 简述：获取ImageView 控件
     *
     * @return
     */
    public ImageView getFunctionImageView() {
        return mFunctionImageView;
    }

    /**
     * Also shows the whole function area, even if init hid it. In that case no click listener is
     * attached unless setFunctionOnClick is called.
     */
    public void setFunctionText(String text) {
        mFunctionTextView.setText(text);
        mFunctionTextView.setVisibility(VISIBLE);
        showFunciontView();
    }

    /**
     * Shows the icon and the function area. As with setFunctionText, an area hidden at init gets
     * no click listener this way.
     */
    public void setFunctionIcon(int iconResId) {
        mFunctionImageView.setImageResource(iconResId);
        mFunctionImageView.setVisibility(VISIBLE);
        showFunciontView();
    }
}
