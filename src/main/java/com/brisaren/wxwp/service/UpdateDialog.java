/*
 * Builds and shows the update prompt as a custom Dialog listing the changes, and on confirmation
 * starts DownloadService with a ResultReceiver chosen by where the prompt came from. All three
 * entry points share the static builder field, so only one prompt shows at a time: a call made
 * while it is showing returns without doing anything, and every click handler dismisses whichever
 * dialog builder holds at that moment. show lets the user close the prompt, while both showForce
 * variants hide the close icon. The public showForce takes the change text as a parameter and asks
 * for storage permission before downloading.
 */
package com.brisaren.wxwp.service;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.activity.account.LoginActivity;
import com.brisaren.wxwp.ui.fragment.SettingFragment;
import com.brisaren.wxwp.ui.fragment.home.HomeFragment;
import com.brisaren.wxwp.utils.LogUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class UpdateDialog {

    /**
     * Shared by all show methods; it is reassigned on every new prompt and never cleared after
     * dismiss, so the isShowing check is what gates a new one.
     */
    static Dialog builder;
    /**
     * Holds only the adapter of the latest prompt; each show call replaces it.
     */
    static UpdatePointAdapter updatePointAdapter;

    /**
     * 显示对话框
     *
     * @param context     上下文对象
     * @param downloadUrl 下载地址
     */
    static void show(final Context context, final String downloadUrl, Boolean isFromLogin, Boolean isFromHome) {
        if (!isContextValid(context)) {
            return;
        }

        // A prompt already on screen wins, so this call is dropped rather than replacing it, even
        // if it carries a different URL.
        if (builder != null && builder.isShowing()) {
            return;
        }
        builder = new Dialog(context, R.style.CustomDialog);
        View view = View.inflate(context, R.layout.dialog_update, null);
        // 自定义弹框view初始化
        ImageView closeImg = (ImageView) view.findViewById(R.id.updateDialog_iv_close);
        TextView findNewVersionTV = (TextView) view.findViewById(R.id.updateDialog_tv_findNewVersion);
        TextView updateRightNowTV = (TextView) view.findViewById(R.id.updateDialog_tv_updateRightNow);
        TextView tv_nomore_hint = (TextView) view.findViewById(R.id.tv_nomore_hint);
        RecyclerView rlv_update_item = (RecyclerView) view.findViewById(R.id.rlv_update_item);
        // The no-more-prompts link shows only for the home-screen origin; its handler only
        // dismisses the dialog and saves nothing here.
        if (isFromHome) {
            tv_nomore_hint.setVisibility(View.VISIBLE);
        }
        tv_nomore_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });

        // 更新内集合数据
        SharedPreferences sp = context.getSharedPreferences("versonCode", Context.MODE_PRIVATE);
        String patchValue = sp.getString("patchValue", "");
        List<String> patchList = new ArrayList<String>();
        patchList.add("更新内容：");
        // The text is split on semicolons, skipping empty pieces and putting the semicolon back,
        // e.g. "fix login;new icon;;" gives the heading, then "fix login;" and "new icon;"; an
        // empty value leaves only the heading.
        String[] split = patchValue.split(";");
        for (int i = 0; i < split.length; i++) {
            if (split[i].isEmpty()) continue;
            patchList.add(split[i] + ";");
        }
        rlv_update_item.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        updatePointAdapter = new UpdatePointAdapter(context, R.layout.item_update_point, patchList);
        rlv_update_item.setAdapter(updatePointAdapter);

        // 取消
        closeImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        // 马上更新
        updateRightNowTV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping update starts the download and then dismisses; the dialog does not wait
                // for the download.
                goToDownload(context, downloadUrl, isFromLogin, isFromHome);
                builder.dismiss();
            }

        });
        builder.setContentView(view);
        // 点击弹出框外部，弹出框不会消失
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 显示对话框（强制更新，不能取消）
     *
     * @param context     上下文对象
     * @param downloadUrl 下载地址
     */
    static void showForce(final Context context, final String downloadUrl, Boolean isFromLogin, Boolean isFromHome) {
        // Same layout and change list as show, but the close icon is hidden and the button
        // disables itself on tap, so the prompt can leave only through the update button or, for
        // the home origin, the no-more link.
        if (!isContextValid(context)) {
            return;
        }


        if (builder != null && builder.isShowing()) {
            return;
        }
        builder = new Dialog(context, R.style.CustomDialog);
        View view = View.inflate(context, R.layout.dialog_update, null);
        // 自定义弹框view初始化
        ImageView closeImg = (ImageView) view.findViewById(R.id.updateDialog_iv_close);
        TextView findNewVersionTV = (TextView) view.findViewById(R.id.updateDialog_tv_findNewVersion);
        final TextView updateRightNowTV = (TextView) view.findViewById(R.id.updateDialog_tv_updateRightNow);
        TextView tv_nomore_hint = (TextView) view.findViewById(R.id.tv_nomore_hint);
        RecyclerView rlv_update_item = (RecyclerView) view.findViewById(R.id.rlv_update_item);

        // 更新内集合数据
        SharedPreferences sp = context.getSharedPreferences("versonCode", Context.MODE_PRIVATE);
        String patchValue = sp.getString("patchValue", "");
        List<String> patchList = new ArrayList<String>();
        patchList.add("更新内容：");
        // Parsed the same way as in show: empty pieces are skipped and semicolons restored.
        String[] split = patchValue.split(";");
        for (int i = 0; i < split.length; i++) {
            if (split[i].isEmpty()) continue;
            patchList.add(split[i] + ";");
        }
        rlv_update_item.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        updatePointAdapter = new UpdatePointAdapter(context, R.layout.item_update_point, patchList);
        rlv_update_item.setAdapter(updatePointAdapter);

        // 不再提示
        findNewVersionTV.setText("");
        findNewVersionTV.setVisibility(View.GONE);
        if (isFromHome) {
            tv_nomore_hint.setVisibility(View.VISIBLE);
        }
        tv_nomore_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        // 取消
        closeImg.setVisibility(View.GONE);
        // 马上更新
        updateRightNowTV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button is disabled before starting, so a second tap cannot queue a second
                // download in the IntentService.
                updateRightNowTV.setClickable(false);
                goToDownload(context, downloadUrl, isFromLogin, isFromHome);
                builder.dismiss();
            }

        });
        // 点击弹出框外部，弹出框不会消失
        builder.setCanceledOnTouchOutside(false);
        // Besides the outside-touch rule, back presses also cannot cancel this dialog.
        builder.setCancelable(false);
        builder.setContentView(view);
        builder.show();
    }

    /**
     * Only an Activity that is not finishing passes; application or service contexts always fail.
     */
    private static boolean isContextValid(Context context) {
        return (context instanceof Activity) && !((Activity) context).isFinishing();
    }

    /**
     * 显示对话框
     *
     * @param context     上下文对象
     * @param downloadUrl 下载地址
     * @param updateInfo  更新说明
     */
    public static void showForce(final Context context, final String downloadUrl, final String updateInfo, int mode) {
        // Uses the dialog_update_1 layout; the origin flags are replaced by mode, and the download
        // always goes through the home receiver.
        if (builder != null && builder.isShowing()) {
            return;
        }
        builder = new Dialog(context, R.style.CustomDialog);
        View view = View.inflate(context, R.layout.dialog_update_1, null);
        // 自定义弹框view初始化
        ImageView closeImg = (ImageView) view.findViewById(R.id.updateDialog_iv_close);
        TextView findNewVersionTV = (TextView) view.findViewById(R.id.updateDialog_tv_findNewVersion);
        final TextView updateRightNowTV = (TextView) view.findViewById(R.id.updateDialog_tv_updateRightNow);
        TextView tv_nomore_hint = (TextView) view.findViewById(R.id.tv_nomore_hint);
        RecyclerView rlv_update_item = (RecyclerView) view.findViewById(R.id.rlv_update_item);

        String infos = updateInfo;
        // A null or empty updateInfo becomes the empty string, which splits into one empty piece
        // that is skipped, leaving only the heading.
        if (infos == null || infos.equals("")) {
            infos = "";
        }

        LogUtils.e("UpdateDialog", "show: " + infos);
        // 更新内集合数据

        List<String> patchList = new ArrayList<String>();
        patchList.add("更新内容：");
        String[] split = infos.split(";");
        for (int i = 0; i < split.length; i++) {
            if (split[i].isEmpty()) continue;
            patchList.add(split[i] + ";");
        }
        rlv_update_item.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        updatePointAdapter = new UpdatePointAdapter(context, R.layout.item_update_point, patchList);
        rlv_update_item.setAdapter(updatePointAdapter);

        // 不再提示
        findNewVersionTV.setVisibility(View.GONE);

        // A mode of 1 hides the no-more link, and any other value shows it.
        if (mode == 1) {
            tv_nomore_hint.setVisibility(View.GONE);
        } else {
            tv_nomore_hint.setVisibility(View.VISIBLE);
        }
        tv_nomore_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        // 取消
        closeImg.setVisibility(View.GONE);
        // 马上更新
        updateRightNowTV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                updateRightNowTV.setClickable(false);
                // Storage write permission is requested first; on grant, the download starts with
                // the home origin (isFromLogin false, isFromHome true) and the dialog closes, and
                // on denial the button is re-enabled so the user can try again.
                RxPermissions.getInstance(context)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(
                                granted -> {
                                    if (granted) {
                                        goToDownload(context, downloadUrl, false, true);
                                        builder.dismiss();
                                    } else {
                                        updateRightNowTV.setClickable(true);
                                    }
                                });
            }

        });

        // 点击弹出框外部，弹出框不会消失
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(false);
        builder.setContentView(view);
        builder.show();
    }

    /**
     * Chooses the progress receiver by origin, checking login first, so when both flags are true
     * the login receiver wins; each Handler is created on the calling thread, which receives the
     * callbacks.
     */
    private static void goToDownload(Context context, String downloadUrl, Boolean isFromLogin, Boolean isFromHome) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("url", downloadUrl);
        if (isFromLogin) {
            intent.putExtra("receiver", new LoginActivity.DownloadReceiver(new Handler()));
        } else if (isFromHome) {
            intent.putExtra("receiver", new HomeFragment.DownloadReceiver2(new Handler()));
        } else {
            intent.putExtra("receiver", new SettingFragment.DownloadReceiver(new Handler()));
        }
        context.startService(intent);
    }
}
