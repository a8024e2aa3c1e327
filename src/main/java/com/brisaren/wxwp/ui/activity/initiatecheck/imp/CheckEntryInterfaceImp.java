/*
 * Loads the sub-items of a checklist template for one tplId and turns each JSON object of the
 * decrypted array into a CheckEntryModel marked as checked. Both static methods post to the same
 * URL, show a progress dialog while waiting and call Error on network failure. getListData puts a
 * header entry built from the caller's content text in front of the list, while getListNumber
 * returns only the server entries and echoes the caller's index so replies to several requests can
 * be told apart.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.imp;

import android.app.Activity;
import android.content.Context;

import com.brisaren.wxwp.api.BasicParams;
import com.brisaren.wxwp.api.BlastingSiteUrl;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.CheckEntryModel;
import com.brisaren.wxwp.ui.view.DialogCallback;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckEntryInterfaceImp {

    /**
     * Example: a response array of two objects yields three entries, the header with ROW_ID "0"
     * followed by the two server rows in array order.
     */
    public static void getListData(Activity ac,
                                   Context cx,
                                   String id,
                                   final String content, final CheckEntryInterface entryInterface) {
        final DialogCallback dialogCallback = new DialogCallback(ac, "数据加载中。。。");
        dialogCallback.onStart();
        String cookie = BasicParams.getSession(cx);
        String url = new BlastingSiteUrl().getInventoryFileSubItems;
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("tplId", id);
        OkHttp.postAsync(url, paramsMap, cookie, new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                dialogCallback.onFinish();
                entryInterface.Error();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                String systemBean = SecurityUtil.decryptSm4(result);
                // The decrypted text must be a JSON array; anything else throws JSONException out
                // of requestSuccess, which its signature allows.
                JSONArray js = new JSONArray(systemBean);
                List<CheckEntryModel> listItem = new ArrayList<>();
                // Header entry: it carries only the content text in field 3 and the ROW_ID "0".
                CheckEntryModel enterInfo = new CheckEntryModel();
                enterInfo.set_$3(content);
                enterInfo.setROW_ID("0");
                enterInfo.setCheck(true);
                listItem.add(enterInfo);
                for (int i = 0; i < js.length(); i++) {
                    CheckEntryModel entry = new CheckEntryModel();
                    JSONObject jstemp = (JSONObject) js.get(i);
                    // JSONObject.get throws when a key is absent, so keys "1", "3" and "ROW_ID"
                    // must be present in every object.
                    String _$1 = jstemp.get("1") != null ? (String) jstemp.get("1") : "";
                    String _$2 = "";
                    // Key "2" alone is optional: the try turns an absent or non-string value into
                    // an empty string.
                    try {
                        _$2 = jstemp.get("2") != null ? (String) jstemp.get("2") : "";
                    } catch (Exception e) {
                        _$2 = "";
                    }
                    String _$3 = jstemp.get("3") != null ? (String) jstemp.get("3") : "";
                    entry.set_$1(_$1);
                    entry.set_$2(_$2);
                    entry.set_$3(_$3);
                    entry.setROW_ID((String) jstemp.get("ROW_ID"));
                    entry.setCheck(true);
                    listItem.add(entry);
                }
                // The dialog closes only after the caller has received the list.
                entryInterface.getEntryModel(listItem);
                dialogCallback.onFinish();
            }
        });
    }

    /**
     * Same request and parsing as getListData but without the header entry; index is handed back
     * unchanged with the list.
     */
    public static void getListNumber(Activity ac,
                                     Context cx,
                                     String id,
                                     final int index,final CheckEntryNumberInterface entryInterface) {
        final DialogCallback dialogCallback = new DialogCallback(ac, "数据加载中。。。");
        dialogCallback.onStart();
        String cookie = BasicParams.getSession(cx);
        String url = new BlastingSiteUrl().getInventoryFileSubItems;
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("tplId", id);
        OkHttp.postAsync(url, paramsMap, cookie, new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                dialogCallback.onFinish();
                entryInterface.Error();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                String systemBean = SecurityUtil.decryptSm4(result);
                JSONArray js = new JSONArray(systemBean);
                List<CheckEntryModel> listItem = new ArrayList<>();
                for (int i = 0; i < js.length(); i++) {
                    CheckEntryModel entry = new CheckEntryModel();
                    JSONObject jstemp = (JSONObject) js.get(i);
                    String _$1 = jstemp.get("1") != null ? (String) jstemp.get("1") : "";
                    String _$2 = "";
                    try {
                        _$2 = jstemp.get("2") != null ? (String) jstemp.get("2") : "";
                    } catch (Exception e) {
                        _$2 = "";
                    }
                    String _$3 = jstemp.get("3") != null ? (String) jstemp.get("3") : "";
                    entry.set_$1(_$1);
                    entry.set_$2(_$2);
                    entry.set_$3(_$3);
                    entry.setROW_ID((String) jstemp.get("ROW_ID"));
                    entry.setCheck(true);
                    listItem.add(entry);
                }
                entryInterface.getEntryModel(listItem,index);
                dialogCallback.onFinish();
            }
        });
    }

}
