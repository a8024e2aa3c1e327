/*
 * Static helpers that show short toasts and one shared progress dialog. Each toast method builds
 * and shows a new toast per call. The progress dialog lives in a single static field, so
 * showProgressDialog and dismissProgressDialog act on the same instance, and each show first
 * closes whatever the previous call left open.
 */
package com.brisaren.wxwp.mbzs.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

public class UIHelperUtils {

	public static void ToastMessage(Context cont, String msg){
		Toast.makeText(cont, msg, Toast.LENGTH_SHORT).show();
	}

	public static void ToastMessage(Context cont, int msg){
		Toast.makeText(cont, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * time is passed to Toast.makeText unchanged, so it should be Toast.LENGTH_SHORT or
	 * Toast.LENGTH_LONG.
	 */
	public static void ToastMessage(Context cont, int msg,int time){
		Toast.makeText(cont, msg, time).show();
	}

	/**
	 * 图文toast
	 * 
	 */
	public static void ToastImage(Context context, int id, String string) {  
       Toast toast = Toast.makeText(context, string, Toast.LENGTH_SHORT);  
       toast.setGravity(Gravity.CENTER, 0, 0);  
       LinearLayout toastView = (LinearLayout) toast.getView();  
       ImageView imageCodeProject = new ImageView(context);  
       imageCodeProject.setImageResource(id);  
       // Index 0 puts the image ahead of the message text already inside the toast's layout.
       toastView.addView(imageCodeProject, 0);  
       toast.show();  
    } 
	
    /**
     * Only one dialog is tracked at a time, and it is reset to null on dismiss so that a second
     * dismiss does nothing.
     */
    private static ProgressDialog progress;
    private static AlertDialog.Builder builder;

    public static void showProgressDialog(Context ctx,String message, boolean cancelable) {
        // The earlier dialog is closed before the field is replaced, so it is not left on screen
        // with no reference to dismiss it.
        dismissProgressDialog();
        progress = new ProgressDialog(ctx);
        progress.setMessage(message);
        progress.setCancelable(cancelable);
        progress.show();
    }


    public static void dismissProgressDialog() {
        if (progress != null)
            progress.dismiss();
        progress = null;
    }
}
