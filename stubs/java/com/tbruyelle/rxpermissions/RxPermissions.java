// Stands in for com.tbruyelle.rxpermissions' RxPermissions (RxJava 1): asks Android's runtime permissions
// (through the AndPermission stand-in) and emits whether all of them were granted.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Context mContext;
    private boolean mLogging;

    private RxPermissions(Context context) {
        mContext = context;
    }

    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    public void setLogging(boolean logging) {
        mLogging = logging;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                Context context = mContext;
                while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                if (!(context instanceof Activity)) {
                    // No activity to ask through: report whether they are granted already.
                    boolean granted = true;
                    for (String permission : permissions) {
                        granted &= ContextCompat.checkSelfPermission(mContext, permission)
                                == PackageManager.PERMISSION_GRANTED;
                    }
                    emit(subscriber, granted, Arrays.asList(permissions));
                    return;
                }
                AndPermission.with((Activity) context).permission(permissions).onGranted(new Action() {
                    @Override
                    public void onAction(List<String> granted) {
                        emit(subscriber, true, granted);
                    }
                }).onDenied(new Action() {
                    @Override
                    public void onAction(List<String> denied) {
                        emit(subscriber, false, denied);
                    }
                }).start();
            }
        });
    }

    private void emit(Subscriber<? super Boolean> subscriber, boolean granted, List<String> permissions) {
        if (mLogging) {
            Log.d(TAG, (granted ? "granted: " : "denied: ") + permissions);
        }
        subscriber.onNext(granted);
        subscriber.onCompleted();
    }
}
