// Stands in for the QR-scanner library's ScanActivity: the CaptureActivity stand-in that also returns
// the kind of code in the extra "type" (1 task, 2 goods, 3 warehouse), which its setting gives: key
// "type" of the SharedPreferences file "stub_scan" (an int or its text; 0 when not set).
package com.yzq.zxinglibrary.android;

import android.content.Intent;
import android.content.SharedPreferences;

public class ScanActivity extends CaptureActivity {

    @Override
    protected void putExtras(Intent data, SharedPreferences sp) {
        Object type = sp.getAll().get("type");
        data.putExtra("type", type == null ? 0 : Integer.parseInt(String.valueOf(type)));
    }
}
