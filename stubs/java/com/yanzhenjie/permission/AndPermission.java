// Stands in for com.yanzhenjie:permission's AndPermission: asks Android's runtime permissions through a
// headless fragment and calls onGranted with all of them, or onDenied with those still denied.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AndPermission {
    private static final String TAG = "AndPermission";

    private AndPermission() {
    }

    public static Request with(Activity activity) {
        return new Request(activity);
    }

    static List<String> denied(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    public static class Request {
        private final Activity activity;
        private String[] permissions = new String[0];
        private Action granted;
        private Action denied;

        Request(Activity activity) {
            this.activity = activity;
        }

        public Request permission(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Request onGranted(Action granted) {
            this.granted = granted;
            return this;
        }

        public Request onDenied(Action denied) {
            this.denied = denied;
            return this;
        }

        public void start() {
            if (denied(activity, permissions).isEmpty()) {
                deliver();
                return;
            }
            PermissionFragment fragment = new PermissionFragment();
            fragment.request = this;
            activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        }

        void deliver() {
            List<String> stillDenied = denied(activity, permissions);
            if (stillDenied.isEmpty()) {
                if (granted != null) {
                    granted.onAction(Arrays.asList(permissions));
                }
            } else if (denied != null) {
                denied.onAction(stillDenied);
            }
        }
    }

    /** Holds the system's permission dialog and hands its answer back to the Request. */
    public static class PermissionFragment extends Fragment {
        Request request;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(request.permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            request.deliver();
        }
    }
}
