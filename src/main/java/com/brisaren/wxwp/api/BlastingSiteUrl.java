/*
 * Builds URLs for blasting sites, blasting warehouses, checklists and uploads from BasicUrl's head
 * helpers; like all fields here, they are fixed at construction.
 */
package com.brisaren.wxwp.api;

public class BlastingSiteUrl extends BasicUrl {
    /**
     * head("safety") yields the same agent base as head(), so only the /safety path tells these
     * apart.
     */
    public String getTodayBurstPointPageList = head("safety") + "/safety/api/mb/4/burstPoint/getTodayBurstPointPageListPost.do";
    public String getBurstPointDetail = head("safety") + "/safety/api/mb/4/burstPoint/getBurstPointPost.do";
    public String getBurstPointPageList = head("safety") + "/safety/api/mb/4/burstPoint/getBurstPointPageListPost.do";

    public String getInventoryFilesList = head() + "/manage/twCklistController/queryForPageToString.do";
    public String getInventoryFileSubItems = head() + "/manage/twCklistController/selectRecodeAndRowByTplId.do";
    public String setIndependentReview = head() + "/manage/twCheckTaskAction/save.do";
    /**
     * The trailing "?" lets callers append query parameters directly.
     */
    public String getBurstWarehousePageList = head() + "/manage/WarehouseOldAction/queryOldWarehouseList.do?";
    public String getBurstWarehouseDetail = head() + "/manage/WarehouseOldAction/getOldWareInfoDetail.do?";

    /**
     * H5 page with its query string fixed: code 3 and requestData 1.
     */
    public String getDepCheckCode3H5Url = head(1) + "/mobile/RiskManage/depCheck.html?code=3&requestData=1";/////////////////////////H5接口
    public String getDepCheckCode3H5Url1 = head(1) + "/mobile/RiskManage/Note.html";/////////////////////////H5接口

    public String getAttachBatchIdUrl = head() + "/manage/workDmsInfoAction/selectOne.do";

    /**
     * Has the same value as ApiService.upLoadFileUrl, since both use getHeadH5("manage").
     */
    public String postFileUrl = head(1) + "/postFile.do";
}
