/*
 * Performs the network requests behind the checklist screen and reports to a CheckCommonInterface.
 * getListData fetches the checklist list, then the three-argument getListData loads each
 * checklist's items in turn, and the filled list is returned in one callback. newInventorList
 * posts a partial item selection to create checklist copies and marks each original with the copy
 * made from it. Each response body is decrypted with SecurityUtil.decryptSm4 before parsing, and a
 * DialogCallback progress dialog stays open from the first request until the chain ends.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.checkNow;

import android.app.Activity;
import android.content.Context;

import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.api.BasicParams;
import com.brisaren.wxwp.api.BlastingSiteUrl;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.CheckEntryModel;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.CheckInventorModel;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.EnterInfo;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.NewInventoryModel;
import com.brisaren.wxwp.ui.view.DialogCallback;
import com.brisaren.wxwp.utils.JsonUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询检查清单列表
 */
public class CheckCommonInterfaceImp {

    /**
     * Static, so each new instance replaces the activity and context used by all instances,
     * including callbacks that are still pending.
     */
    private static Activity mAc;
    private static Context mContext;
    private CheckCommonInterface commonInterface;

    public CheckCommonInterfaceImp(Activity ac, Context context, CheckCommonInterface commonInterface) {
        mContext = context;
        mAc = ac;
        this.commonInterface = commonInterface;
    }

    /**
     * Builds the list query. warehouseCategory 0 sends the given dangerType alone; 1, 2, 5, 6 and
     * 9 send that number as dangerType plus inspectType 2; 3 sends the given dangerType plus
     * inspectType 2; any other value sends neither.
     */
    public void getListData(String checkType, String dangerType, int warehouseCategory) {
        final DialogCallback dialogCallback = new DialogCallback(mAc, "数据加载中。。。");
        dialogCallback.onStart();
        String token = BasicParams.getSession(mContext);
        String url = new BlastingSiteUrl().getInventoryFilesList;
        final Map<String, Object> maps = new HashMap<>();
        maps.put("checkType", checkType);
        switch (warehouseCategory) {
            case 0:
                maps.put("dangerType", dangerType);
                break;
            case 1:
                maps.put("dangerType", "1");
                maps.put("inspectType", "2");
                break;
            case 2:
                maps.put("dangerType", "2");
                maps.put("inspectType", "2");
                break;
            case 5:
                maps.put("dangerType", "5");
                maps.put("inspectType", "2");
                break;
            case 6:
                maps.put("dangerType", "6");
                maps.put("inspectType", "2");
                break;
            case 9:
                maps.put("dangerType", "9");
                maps.put("inspectType", "2");
                break;
            case 3:
                maps.put("dangerType", dangerType);
                maps.put("inspectType", "2");
                break;
        }
        // Asks for a single page of up to 10000 rows, so no paging follows.
        maps.put("page", 1);
        maps.put("pagesize", "10000");
        OkHttp.postAsync(url, maps, token, new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                dialogCallback.onFinish();
                commonInterface.showError("");
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                //数据转码
                result = SecurityUtil.decryptSm4(result);
                // An empty or missing row list is reported as an empty list and closes the dialog.
                // Otherwise item loading starts at index 0 with the dialog still open.
                CheckInventorModel model = JsonUtils.parseJson(result, CheckInventorModel.class);
                List<CheckInventorModel.RowsBean> rowsBeen = model.getRows();
                if (rowsBeen == null || rowsBeen.size() == 0) {
                    commonInterface.getCommonInventorList(new ArrayList<CheckInventorModel.RowsBean>());
                    dialogCallback.onFinish();
                    return;
                }
                getListData(dialogCallback, rowsBeen, 0);
            }
        });

    }

    /**
     * Sends the selected item ids (selTplItem, a JSON map from tplId to comma-joined ROW_IDs) to
     * create checklist copies, then links each original checklist to its copy.
     */
    public void newInventorList(final List<CheckInventorModel.RowsBean> list ,String selTplItem, final EnterInfo enterInfo, final int pos) {
        final DialogCallback dialogCallback = new DialogCallback(mAc, "抽选清单生成中。。。");
        dialogCallback.onStart();
        String token = BasicParams.getSession(mContext);
        String url = new ApiService().saveNewCopy;
        final Map<String, Object> maps = new HashMap<>();
        maps.put("selTplItem", selTplItem);
        OkHttp.postAsync(url, maps, token, new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                dialogCallback.onFinish();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                //数据转码
                result = SecurityUtil.decryptSm4(result);
                NewInventoryModel model = JsonUtils.parseJson(result, NewInventoryModel.class);
                // Any code other than "0000" shows a toast and returns without a callback, so the
                // row keeps its old list.
                if(!model.getCode().equals("0000")){
                    ToastUtils.show(mAc,"抽选清单生成失败");
                    dialogCallback.onFinish();
                    return;
                }
                // The three comma-separated fields line up by index: copy id, copy name, and the
                // tplId of the checklist the copy came from. Example: tplIdOld "7,9" and tplId
                // "21,22" link checklist 9 to copy 22. tplParentIds and tplIds need at least as
                // many parts as tplNames.
                String[] tplIds = model.getResutMap().getTplId().split(",");
                String[] tplNames = model.getResutMap().getTplName().split(",");
                String[] tplParentIds = model.getResutMap().getTplIdOld().split(",");


                for (CheckInventorModel.RowsBean rowsBean : list) {
                    for (int i=0;i<tplNames.length;i++){
                        String tplParentId =tplParentIds[i];
                        // Each checklist is linked to the first copy whose parent id equals its
                        // tplId, and only if it is not linked yet. The break keeps it at one copy
                        // per checklist.
                        if(tplParentId.trim().equals(rowsBean.getTplId()+"")&&!rowsBean.isRelevance()){
                            rowsBean.setRelevance(true);
                            rowsBean.setIsRelevanceID(tplIds[i]);
                            rowsBean.setIsRelevanceName(tplNames[i]);
                            break;
                        }
                    }
                }
                commonInterface.newInventorList(enterInfo,list,pos);
                dialogCallback.onFinish();
            }
        });
    }


    /**
     * Loads the items for rowsBeen[pos] and, on success, calls itself for pos + 1, so the requests
     * run one after another. Only after the last one does the full list go back through
     * getCommonInventorList and the dialog close; a failure closes the dialog and stops the chain.
     */
    public void getListData(final DialogCallback dialogCallback,
                            final List<CheckInventorModel.RowsBean> rowsBeen, final int pos) {
        final CheckInventorModel.RowsBean rowsBean = rowsBeen.get(pos);
        String token = BasicParams.getSession(mContext);
        String url = new BlastingSiteUrl().getInventoryFileSubItems;
        Map<String, Object> maps = new HashMap<>();
        maps.put("tplId", rowsBean.getTplId());
        OkHttp.postAsync(url, maps, token, new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                dialogCallback.onFinish();
                commonInterface.showError("");
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                result = SecurityUtil.decryptSm4(result);
                JSONArray jsonArray = new JSONArray(result);
                List<CheckEntryModel> list = new ArrayList<>();
                // Index 0 of each model list is a made-up title entry with ROW_ID "0", checked.
                // The fragment reads its check state to tell a full selection from a partial one,
                // and subtracts it when counting items.
                CheckEntryModel checkEntryModelTitle = new CheckEntryModel();
                checkEntryModelTitle.set_$3(rowsBean.getTplName());
                checkEntryModelTitle.setROW_ID("0");
                checkEntryModelTitle.setCheck(true);
                list.add(checkEntryModelTitle);
                for (int i = 0; i < jsonArray.length(); i++) {
                    CheckEntryModel checkEntryModel = new CheckEntryModel();
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    // Keys "1", "2" and "3" become empty text when missing or not a String, since
                    // get throws for an absent key and the cast fails for other types.
                    try {
                        String $1 = (String) (jsonObject.get("1") != null ? jsonObject.get("1") : "");
                        checkEntryModel.set_$1($1);
                    } catch (Exception e) {
                        checkEntryModel.set_$1("");
                    }
                    try {
                        String $2 = (String) (jsonObject.get("2") != null ? jsonObject.get("2") : "");
                        checkEntryModel.set_$2($2);
                    } catch (Exception e) {
                        checkEntryModel.set_$2("");
                    }
                    try {
                        String $3 = (String) (jsonObject.get("3") != null ? jsonObject.get("3") : "");
                        checkEntryModel.set_$3($3);
                    } catch (Exception e) {
                        checkEntryModel.set_$3("");
                    }
                    // ROW_ID has no fallback, so an item without it throws out of requestSuccess.
                    // Every item starts checked.
                    checkEntryModel.setROW_ID((String) jsonObject.get("ROW_ID"));
                    checkEntryModel.setCheck(true);
                    list.add(checkEntryModel);
                }
                rowsBean.setModelList(list);
                if ((pos + 1) < rowsBeen.size()) {
                    getListData(dialogCallback, rowsBeen, pos + 1);
                } else {
                    commonInterface.getCommonInventorList(rowsBeen);
                    dialogCallback.onFinish();
                }

            }
        });
    }
}
