// Stands in for com.yanzhenjie:permission's Action: called with the permissions granted or denied.
package com.yanzhenjie.permission;

import java.util.List;

public interface Action {
    void onAction(List<String> permissions);
}
