/*
 * Hosts a landscape signature pad. The caller passes a file path in the "path" extra and can add a
 * "resultCode" extra; the user draws on pathView, and saving writes the drawing to that path and
 * returns the path in the result intent. initView clears the pad and attaches the clear, cancel
 * and save handlers. The 完成 title action and the save button both go through saveLandscape.
 * Leaving by cancel or back keeps the result code 50 that is set at start.
 */
package com.brisaren.wxwp.ui.activity.mycheck;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.ui.view.LinePathView;
import com.brisaren.wxwp.utils.LogUtils;

import java.io.IOException;

/**
 * 手写板
 */

public class LandscapeActivity extends AbsActivity {

    private static String TAG = "yzs_" + LandscapeActivity.class.getSimpleName();
    @Bind(R.id.cancel)
    Button mCancel;
    @Bind(R.id.save1)
    Button mSave;
    @Bind(R.id.view)
    LinePathView pathView;
    @Bind(R.id.tv_sponsor_clear)
    TextView tv_clear;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_sponsor_examine)
    TextView tv_sponsor_examine;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hand_write;
    }

    @Override
    protected void setTitle() {
        tv_title.setText("手写");
        tv_sponsor_examine.setText("完成");
        tv_sponsor_examine.setVisibility(View.VISIBLE);
        tv_clear.setVisibility(View.VISIBLE);
    }

    /**
     * 保存手写图片，并把保存路径返回
     */
    private void saveLandscape() {
        // Nothing is written unless the pad reports it was touched; otherwise a toast asks for a
        // signature and the screen stays open.
        boolean isHasGraph = pathView.getTouched();
        if (isHasGraph) {
            LogUtils.e(TAG, "保存: save");
            String saveName = null;
            try {
                saveName = getIntent().getStringExtra("path");  //默认路径
                LogUtils.i(TAG, "图片保存路径：" + saveName);
                // If save throws, the exception is printed, a toast is shown and the screen stays
                // open with no result set.
                pathView.save(saveName, false, 10);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(LandscapeActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                return;
            }
            // Without a "resultCode" extra the result code is -1, which equals Activity.RESULT_OK.
            int resultCode = getIntent().getIntExtra("resultCode", -1);

            // The returned "path" is the same path the caller supplied, so the caller learns where
            // the image was written.
            Intent intent = new Intent();
            //把返回数据存入Intent
            intent.putExtra("path", saveName);
            //设置返回数据
            setResult(resultCode, intent);
            //关闭Activity
            finish();
        } else {
            Toast.makeText(LandscapeActivity.this, "您没有签名~", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        getNet();
        LogUtils.e(TAG, "初始化：initView");
        // This is set before any user action, so cancel, back or the title back button finish with
        // code 50 and no data; a successful save replaces it.
        setResult(50);
        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveLandscape();
            }
        });

        //清除
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e(TAG, "清除：clear");
                pathView.clear();
            }
        });

        //取消
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i(TAG, "取消:cancel");
                finish();
            }
        });
    }

    /**
     * Only clears the pad; it runs once, from initView.
     */
    private void getNet() {
        LogUtils.e(TAG, "画板：getNet");
        pathView.clear();
    }


    @Override
    protected void onResume() {
        LogUtils.i(TAG, "onResume");
        // Landscape is requested on every resume, and the check avoids requesting it again once it
        // is already in force.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); //横屏
        }
        super.onResume();
    }

    /**
     * Receives clicks from the title bar's back and 完成 views. Back finishes with the result code
     * set in initView.
     */
    @OnClick({R.id.title_back, R.id.tv_sponsor_examine})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_sponsor_examine:
                saveLandscape();
                break;
            default:
                break;
        }

    }


}
