/*
 * Builds the app's server endpoint URLs for one of several environments chosen at run time. The
 * environment number and host overrides come from the private "SessionId" preferences, with the
 * fields below as fallbacks. getHead, getHeadH5, getUrl and getVideoIp turn the environment into a
 * base address. Instance field initializers then join these bases with fixed paths, so most URLs
 * are fixed once, when the object is constructed, and later preference changes do not reach them.
 * Constructing an instance reads preferences through AppApplication.getContext(), so that context
 * must already be usable.
 */
package com.brisaren.wxwp.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brisaren.wxwp.AppApplication;

public class ApiService {
    /**
     * Fallback used by getSpEnvironmentType when the stored "environmentType" is absent or 0. The
     * switches below know 100, 1, 2, 3, 10 and 11; any other value gives an empty base.
     */
    public int environmentType = 3;
    /**
     * Fallback for getIsTestOrFz when no "isCsOrFz" is stored; with 0 here, getHeadH5 adds no
     * /portalweb.
     */
    int isTest = 0;//测试：1  正式：0

    /**
     * Default host per environment; a non-empty string saved under the matching key (scIp, fzIp,
     * csIp, kfIp, ysIp) in "SessionId" replaces it.
     */
    public String scIp = "http://203.0.113.10";//生产
    public String fzIp = "http://192.168.1.207:8882";
    public String csIp = "http://192.168.1.142:8092";
    public String kfIp = "http://192.168.1.204:8082";//开发
    public String ysIp = "http://203.0.113.20:8982";

    /**
     * Reads the preferences again on every call, so a newly saved host reaches later calls but not
     * URL fields that were already built.
     */
    public String getScIp() {
        String newIp = AppApplication.getContext().getSharedPreferences("SessionId", Context.MODE_PRIVATE).getString("scIp", "");
        if (TextUtils.isEmpty(newIp)) {
            return scIp;
        }
        return newIp;
    }

    public String getFzIp() {
        String newIp = AppApplication.getContext().getSharedPreferences("SessionId", Context.MODE_PRIVATE).getString("fzIp", "");
        if (TextUtils.isEmpty(newIp)) {
            return fzIp;
        }
        return newIp;
    }

    public String getCsIp() {
        String newIp = AppApplication.getContext().getSharedPreferences("SessionId", Context.MODE_PRIVATE).getString("csIp", "");
        if (TextUtils.isEmpty(newIp)) {
            return csIp;
        }
        return newIp;
    }

    public String getKfIp() {
        String newIp = AppApplication.getContext().getSharedPreferences("SessionId", Context.MODE_PRIVATE).getString("kfIp", "");
        if (TextUtils.isEmpty(newIp)) {
            return kfIp;
        }
        return newIp;
    }

    public String getYsIp() {
        String newIp = AppApplication.getContext().getSharedPreferences("SessionId", Context.MODE_PRIVATE).getString("ysIp", "");
        if (TextUtils.isEmpty(newIp)) {
            return ysIp;
        }
        return newIp;
    }

    /**
     * Host for environment 100, with no built-in fallback; when nothing is saved the result is "",
     * so the bases built from it are just "/agent" or empty.
     */
    public String getNewIp() {//获取新配置的ip
        String newIp = AppApplication.getContext().getSharedPreferences("SessionId", Context.MODE_PRIVATE).getString("newIp", "");
        if (TextUtils.isEmpty(newIp)) {
            return "";
        }
        return newIp;
    }

    /**
     * -1 marks "not stored"; any stored value, including 0, wins over isTest. Only a result of 1
     * changes anything, by making getHeadH5 add /portalweb.
     */
    public int getIsTestOrFz() {
        int isTestOrFz = AppApplication.getContext().getSharedPreferences("SessionId", Context.MODE_PRIVATE).getInt("isCsOrFz", -1);
        if (isTestOrFz == -1) {
            return isTest;
        }
        return isTestOrFz;
    }

    /**
     * A stored 0 counts as unset, so 0 can never be selected. Example: nothing stored gives 3, the
     * production branches.
     */
    public int getSpEnvironmentType() {
        int envi = AppApplication.getContext().getSharedPreferences("SessionId", Context.MODE_PRIVATE).getInt("environmentType", 0);
        if (envi == 0) {
            return environmentType;
        } else {
            return envi;
        }
    }

    /**
     * Field initializers run top to bottom during construction, so the fallback fields above must
     * stay above this line or getHead would read null or 0. Example: environment 3 with no saved
     * scIp gives scIp + ":8081/agent/manage".
     */
    public String url = getHead("manage") + "/manage";
    /**
     * H5 base with no /agent. Example: environment 1 with isCsOrFz 1 gives csIp + "/portalweb";
     * environment 3 gives scIp unchanged.
     */
    String testUrl = getHeadH5("manage");
    ////////////////////////////////////////////////////////////////////检查端口管理start
    public String loginUrl = url + "/login.do";
    public String saveUserIdCardUrl = url + "/saveApp.do";//保存用户身份证号
    public String updateCheckUrl = testUrl + "/baseAction.do";//更新
    public String newUpdateUrl = testUrl + "/baseAction.do";//更新
    public String checkurl = url + "/queryPageAction.do";//首页检查参数
    public String delTaskUrl = url + "/twCheckTaskAction/delete.do";

    public String checkdataSaveUrl = url + "/twTaskTodoController/saveCkRowResultAndUser.do";
    public String searchInsIdurl = url + "/twTaskTodoController/queryCklistCountBytaskId.do";
    public String checkheaderurl = url + "/twTaskTodoController/queryBytaskId.do";
    public String listHeadurl = url + "/twTaskTodoController/queryCklistHeadBytaskId.do";
    public String searchListurl = url + "/twTaskTodoController/queryCklistGridBytaskId.do";

    public String hiddenRiskInfoSaveUrl = url + "/twHiddenDangerInfoAction/save.do";
    public String changeResultUrl = url + "/twHiddenDangerInfoAction/queryReformResult.do";
    public String supervisionResponsibilityUnitUrl = url + "/mgtDeptController/queryDepListForHiddenDanger.do";
    public String getHiddenDangerCountUrl = url + "/twHiddenDangerInfoAction/getCount.do";//整改情况的统计
    public String pendingConfirmationConfirmUrl = url + "/twHiddenDangerInfoAction/changeStatus.do";//确认整改

    public String workDetailUrl = url + "/workDmsInfoAction/selectOne.do"; //工作部署详情
    public String standardDetailUrl = url + "/consStdInfoAction/selectOne.do";//标准库详情
    public String lawsDetailUrl = url + "/lawRegulationInfoAction/selectOne.do";//法律法规详情
    public String notificationDetailUrl = url + "/noticeInfoAction/selectOne.do";//通知通告详情
    public String putunderDetailUrl = url + "/gkReportAction/selectOne.do";//线索上报详情
    public String putunderAcceptanceUrl = url + "/gkReportAction/treatment.do";// 群众举报线索受理接口
    public String putunderInstitutionalSelectionUrl = url + "/mgtDeptController/queryForPageToString.do"; // 群众举报线索机构选择接口
    public String putunderTransferUrl = url + "/gkReportAction/transfer.do"; // 群众举报线索转办接口
    public String CheckResultUrl = url + "/twCheckTaskAction/selectTaskIdAndTitle.do"; // 查看检查结果：查看答案
    public String PutunderRegisterUrl = url + "/gkReportAction/save.do"; // 群众举报线索 登记接口
    public String consent_url = url + "/twTaskTeamController/changeStatus.do"; // 同意和拒绝接口

    public String getListTableName = url + "/supervisionInspectionController/queryTplByTaskId.do";
    public String getListTableHeadName = url + "/twCklistController/getTwCklistHead.do";//获取检查表表头
    public String queryTplForListForApp = url + "/twCklistController/queryTplForListForApp.do";

    public String getListTableData = url + "/twCklistController/selectRecodeAndRowByTplId.do";//一级检查表数据
    public String saveNewCopy = url + "/twCklistController/saveNewCopyTempItemForApp.do";//检查表副本

    public String acquireId_url = url + "/twCheckTaskAction/getDept.do"; // 获取单位部门接口

    public String getUserIdUrl = url + "/twCheckTaskAction/getNowUser.do";//认证

    public String entListUrl = url + "/basicEnterpriseInfoController/queryForPageToString.do"; // 获取列表
    public String particulars = url + "/twCheckTaskAction/selectOne.do"; // 获取详情

    public String modifyPasswordUrl = url + "/setPassController/resetpass.do";// 修改密码
    public String maessagecenter = url + "/messageRemindAppAction/getMessageRemindAppInfo.do"; // 获取信息中心的内容
    public String getSreachAreaUrl = url + "/EnterpriseAction/getMobileMgtRegion.do";//查询区域
    public String getAreaUrl = url + "/EnterpriseAction/getAppMgtRegion.do";//地区
    public String enterListUrl = url + "/EnterpriseAction/getEnterpriseInfo.do";//列表
    public String enterDetailUrl = url + "/entInfoController/getBasicInfo.do";//详情信息
    public String permissionListUrl = url + "/PermitAction/getLicenseInfo.do";//许可证信息列表
    public String permissionDetailUrl = url + "/entInfoController/getAppDetails.do";//许可证详情
    /**
     * These H5 pages and the installer download hang off the H5 base, not off /manage.
     */
    public String DoublyStochasticUrl = testUrl + "/mobile/RiskManage/randomIndex.html";//检查介绍
    public String InitiateInspectionUrl = testUrl + "/mobile/RiskManage/index.html";//发起检查
    public String USER_AREA_URL = url + "/twCheckTaskAction/getRegion.do";//根据用户获取区域
    public String COLLECT_URL = url + "/EnterpriseAction/changeAttStatus.do";//收藏
    public String apkDownLoadUrl = testUrl + "/APP-FJYTH.apk";//安装包下载地址


    public String getDepartmentListUrl = url + "/lawStaffAction/queryDeptInfo.do";//获取所有部门列表
    public String getDepartmentUserListUrl = url + "/lawStaffAction/queryForPageByDeptId.do";//获取当前部门人员列表
    public String getTheSameUnitListUrl = url + "/lawStaffAction/querySameDept.do";//获取同单位部门人员列表


    public String waitToDoUrl = url + "/twCheckTaskAction/queryDbForApp.do";//代办的接口

    public String todayInspectionCount = url + "/twCheckTaskAction/queryTaskCountMap.do";//今日检查统计

    /**
     * File endpoints are split: getImage and delFile go through the agent /manage base, while
     * thumbnail, file and postFile sit at the root of the H5 base.
     */
    public String getFileUrl = url + "/attachment/getImage.do";//获取文件
    public String loadFileUrl = testUrl + "/fileThumbnail.do";//加载文件列表
    public String loadBigFileUrl = testUrl + "/file.do";//获取大文件
    public String upLoadFileUrl = testUrl + "/postFile.do";//上传文件
    public String delFileUrl = url + "/attachment/delFile.do";//删除文件


    public String GETJURISDICTION_DETAILS_TITLE_URL = url + "/entInfoController/getInfo.do";//获取详细信息月份

    public String MARKER_URL = url + "/basicEnterpriseInfoControllerForApp/queryBasicEnterpriseInfo.do";//地区获取标记

    public String PERSON_LIST_URL = url + "/PratitionerAction/getPratitioner.do";//人员列表信息
    public String VEHICLE_LIST_URL = url + "/VehicleInfoAction/getVehicleInfo.do";//车辆列表信息

    public String VEHICLE_PARTICULARS_URL = url + "/VehicleInfoAction/getVehicleDetail.do";//车辆详情

    public String PERSON_PARTICULARS_URL = url + "/PratitionerAction/getPractitionerById.do";//人员详情

    public String ENTERPRISE_SELF_INSPECTION = url + "/twCheckSelfAction/checkBySelfAppInfo.do";//企业自查列表
    public String ENTERPRISE_SELF_INSPECTION_DETAIL = url + "/twCheckSelfAction/queryCheckBySelfAppDetail.do";//企业自查详情

    public String userDetailInfoURL = url + "/getAppCurrentUser.do";//检查人员信息
    public String taskResultDetailURL = url + "/twTaskTodoController/checkRestDetail.do";//检查结果详情
    public String taskListDetailURL = url + "/twTaskTodoController/getDetailForApp.do";//检查结果列表详情

    /**
     * Barcode images are served from the H5 base.
     */
    public String erweimaURL = testUrl + "/img/code/wgzsAppBarcode.png";
    public String wxCodeBarcodeURL = testUrl + "/img/code/customerServiceBarcode.png";
    public String inspectionNumberURL = url + "/twTaskTodoController/queryExamStaffList.do";//获取检查人员信息


    /**
     * getHead returns the same base for "safety" as for "manage" in every branch, so these URLs
     * differ from url only in using the /safety path.
     */
    public String boarHuntingLicenceListUrl = getHead("safety") + "/safety/api/qz/4/huntingLicense/getHuntingLicensePostPageList.do";
    public String boarHuntingLicenceDetailUrl = getHead("safety") + "/safety/api/qz/4/huntingLicense/getHuntingPostLicense.do";
    public String boarHuntingLicenceRegisterUrl = getHead("safety") + "/safety/api/qz/4/huntingLicense/addHuntingLicense.do";

    public String getEnterLicenseListUrl = url + "/EntLicenseAction/queryEntLicenseList.do";
    public String getEnterWarehouseListUrl = url + "/WarehouseOldAction/queryNewWarehouseList.do";
    public String getTacheIdUrl = url + "/basicEnterpriseInfoController/queryComByList.do";//获取taskId
    /**
     * Bypasses getHead. Environment 100 uses getNewIp, and every other environment uses one fixed
     * host. The part after "#" is not sent to the server.
     */
    public String todayExploreUrl = (getSpEnvironmentType() == 100 ? getNewIp() : "http://192.168.1.33:8082") + "/web/app/index.html#/login";

    //    查询详情中是否有随机抽查的权限
    public String queryTypeAbleUrl = url + "/twCheckTaskAction/queryTypeAble.do";

    public String queryEnterListUrl = url + "/basicEnterpriseInfoController/queryForPageToString.do";

    public String queryUserRegionUrl = url + "/twCheckTaskAction/getRegion.do";

    public String queryUserRegionAndEnterCountUrl = url + "/mgtDeptController/queryNameByRegion.do";

    public String queryCountsUrl = url + "/twCheckTaskAction/queryCounts.do";

    public String queryDsResultUrl = url + "/twCheckTaskAction/randomAllForApp.do";

    public String queryDeptTypeIdAndNameUrl = url + "/mgtDeptController/queryDeptTypeIdAndNameByAccount.do";

    public String queryByKeyAndBizTypeUrl = url + "/mgtDictInfoAction/queryByKeyAndBizType.do";

    //炸药预警相关端口
    public String getWarningCountUrl = url + "/warnAppInfoController/countWarnNum.do";//首页未预警总数
    public String getWarnEnterListUrl = url + "/warnAppInfoController/queryForPageToString.do";//首页预警企业列表
    public String getEnterWarnListUrl = url + "/warnAppInfoController/queryWarnByIdForPage.do";//首页企业预警list
    public String getDangerWarnInfoUrl = url + "/warnAppInfoController/getDangerWarnInfo.do";//首页危险源预警详情
    public String getProductWarnInfoUrl = url + "/warnAppInfoController/getProductWarnInfo.do";//首页产品预警详情
    public String getEntWarnInfoUrl = url + "/warnAppInfoController/getEntWarnInfo.do";//首页许可证预警详情
    public String getBlastWarnInfoUrl = url + "/warnBlustingSite/queryById.do";//爆破点预警详情
    public String getCloseEnterWarningUrl = url + "/mbEarlyWarnController/updateByLicenseNo.do";//首页关闭企业预警
    public String getCloseEnterWarningType1Url = url + "/mbEarlyWarnController/insertLicense.do";//首页关闭单个类型许可证预警
    public String getCloseEnterWarningType2Url = url + "/mbEarlyWarnController/confirmClose.do";//首页解除预警
    public String getCloseWarningUrl = url + "/warnAppInfoController/gunsEntWarn.do";//首页关闭单个类型许可证预警/爆破点预警
    public String getCloseProductWarningUrl = url + "/warnAppInfoController/gunsProductWarn.do";//首页关闭产品预警
    public String getCloseBlastWarningUrl = url + "/warnBlustingSite/update.do";//关闭爆破/爆破器材库预警
    public String getRelieveWarningUrl = url + "/warnAppInfoController/queryCloseWarnForPage.do";//首页解除预警列表

    public String getWaybillInfoUrl = url + "/dzElectronicWaybillInfo/getDetail.do";//获取电子运单信息

    public String getSelfCheckHiddenDangerUrl = url + "/twCheckSelfAction/checkBySelf.do";//车辆运行安全自查列表
    public String getSelfCheckHiddenDangerCountUrl = url + "/twCheckSelfAction/getCount.do";//车辆运行安全自查总数
    public String getWaybillBaseInfoUrl = url + "/wayBillController/selectOne.do";//扫描运单运输基础信息
    public String getWaybillGoodInfoUrl = url + "/wayBillController/selectSon.do";//扫描获取火工产品信息
    public String getWaybillQRCodeInfoUrl = url + "/wayBillController/createDzQRcode.do";//扫描电子运单二维码
    public String getSelfCheckHiddenDangerDetailInfoUrl = url + "/twCheckSelfAction/selectByPrimaryKey.do";//车辆安全自查详情
    public String getScanItemTraceSourceInfoUrl = url + "/tzGoodsqrcInfo/findRoots.do";//扫描获取包装品追溯信息二维码
    public String getScanWarehouseInfoUrl = url + "/warehouseInfoAction/queryWarehouseInfoByQrcode.do";//扫描仓库仓位二维码
    public String getWaybillListUrl = url + "/wayBillInfo/findWayBillList.do";//电子运单信息列表

    ////////////////////////////////////////////////////////////////////检查端口管理end

    ////////////////////////////////////////////////////////////////////视频接口start
    public String getHead(String type) {
        // Agent base: the environment's host getter plus "/agent". Production alone inserts
        // ":8081" first, so a saved scIp should hold scheme and host only. An unmatched
        // environment leaves "", and callers then get path-only URLs.
        String ip = "";
        switch (getSpEnvironmentType()) {
            case 100:
                ip = getNewIp() + "/agent";
                break;
            case 1:
                ip = getCsIp() + "/agent";
                break;
            case 2:
                ip = getKfIp() + "/agent";
                if (type.equals("safety")) {
                    ip = getKfIp() + "/agent";
                }
                break;
            case 3:
                // Example: a saved scIp of h gives h:8081/agent.
                ip = getScIp() + ":8081" + "/agent";
                break;
            case 10:
                ip = getYsIp() + "/agent";
                break;
            case 11:
                ip = getFzIp() + "/agent";
                break;
        }
        return ip;
    }

    /**
     * Same host choice as getHead but without /agent. Environments 1, 2 and 11 add /portalweb only
     * when getIsTestOrFz returns 1; 3, 10 and 100 use the host as it is.
     */
    String getHeadH5(String type) {
        String ip = "";
        switch (getSpEnvironmentType()) {
            case 100:
                ip = getNewIp();
                break;
            case 1:
                ip = getIsTestOrFz() == 1 ? getCsIp() + "/portalweb" : getCsIp();
                break;
            case 2:
                ip = getIsTestOrFz() == 1 ? getKfIp() + "/portalweb" : getKfIp();
                break;
            case 3:
                ip = getScIp();
                break;
            case 10:
                ip = getYsIp();
                break;
            case 11:
                ip = getIsTestOrFz() == 1 ? getFzIp() + "/portalweb" : getFzIp();
                break;
        }
        return ip;
    }

    /**
     * Bare host for the environment: neither /portalweb nor the production port 8081 that getHead
     * adds.
     */
    public String getUrl() {//没有/manage和/portalweb
        String ip = "";
        switch (getSpEnvironmentType()) {
            case 100:
                ip = getNewIp();
                break;
            case 1:
                ip = getCsIp();
                break;
            case 2:
                ip = getKfIp();
                break;
            case 3:
                ip = getScIp();
                break;
            case 10:
                ip = getYsIp();
                break;
            case 11:
                ip = getFzIp();
                break;
        }
        return ip;
    }

    /**
     * Video endpoints use getVideoIp, a separate host set with its own "mb"-prefixed preference
     * keys; these fields are still fixed at construction.
     */
    public String areaProjectListUrl = getVideoIp() + "/task/areaProject.do";

    /**
     * Sits among the video fields but is built on url, the agent /manage base.
     */
    public String goCorrectionUrl = url + "/entInfoController/goCorrection.do";//修正信息

    public String getUnDesignatedProjectListUrl = getVideoIp() + "/project/getUnDesignatedProjectList.do";

    public String getPoliceStationListUrl = getVideoIp() + "/police/getList.do";

    public String getPoliceListUrl = getVideoIp() + "/police/getPoliceList.do";

    public String bindOrUnbindPoliceUrl = getVideoIp() + "/police/bindOrUnbind.do";

    public String getHomeNewsUrl = getVideoIp() + "/news/isUnreadMessage.do";

    public String getHomeNewsListUrl = getVideoIp() + "/news/getMessageList.do";

    public String getReadHomeNewsUrl = getVideoIp() + "/news/readMessage.do";

    public String getEntCarAndPersonUrl = getVideoIp() + "/person/count.do";

    public String getEntPersonUrl = getVideoIp() + "/person/getList.do";

    public String getEntCarUrl = getVideoIp() + "/car/getList.do";

    public String getTaskCountDetailUrl = getVideoIp() + "/videoCenter/getTaskCountDetail.do";

    public String getWarehouseListlUrl = getVideoIp() + "/videoCenter/getWarehouseEquipList.do";

    public String getCarListUrl = getVideoIp() + "/videoCenter/getVehicleEquipList.do";

    public String getReportFormListUrl = getVideoIp() + "/task/getTaskReport.do";

    public String getEquipListUrl = getVideoIp() + "/videoCenter/getEnterpriseEquipList.do";

    ////////////////////////////////////////////////////////////////////视频接口end

    //大华接口
    public String getVideoIp() {
        // Each environment reads its own "mb" key and appends /YTH to a saved value; with no saved
        // value it falls back to a built-in base that already ends in /YTH. Environment 100 has no
        // fallback and yields "", so every video URL becomes a bare path. Example: environment 3
        // with h saved gives h/YTH.
        String ip = "";
        Context context = AppApplication.getContext();
        SharedPreferences sp = context.getSharedPreferences("SessionId", Context.MODE_PRIVATE);
        switch (getSpEnvironmentType()) {
            case 100:
                String newUrl = sp.getString("mbnewIp", "");
                ip = TextUtils.isEmpty(newUrl) ? "" : newUrl + "/YTH";
                break;
            case 1:
                String newCSUrl = sp.getString("mbcsIp", "");
                ip = TextUtils.isEmpty(newCSUrl) ? "http://203.0.113.20:21280/test/entweb/YTH" : newCSUrl + "/YTH";
                break;
            case 2:
                String newKFUrl = sp.getString("mbkfIp", "");
                ip = TextUtils.isEmpty(newKFUrl) ? "http://192.168.1.205:8382/entweb/YTH" : newKFUrl + "/YTH";
                break;
            case 3:
                String newSCUrl = sp.getString("mbscIp", "");
                ip = TextUtils.isEmpty(newSCUrl) ? "http://203.0.113.10:80/mb/mbweb/YTH" : newSCUrl + "/YTH";
                break;
            case 10:
                String newYSUrl = sp.getString("mbysIp", "");
                ip = TextUtils.isEmpty(newYSUrl) ? "http://203.0.113.20:8190/entweb/YTH" : newYSUrl + "/YTH";
                break;
            case 11:
                String newFZUrl = sp.getString("mbfzIp", "");
                ip = TextUtils.isEmpty(newFZUrl) ? "http://192.168.1.209:8190/entweb/YTH" : newFZUrl + "/YTH";
                break;
        }
        return ip;
    }

    /**
     * Unlike the video fields, these methods rebuild the URL on every call, so they follow
     * environment or host changes saved after construction.
     */
    public String getVideoListUrl() {
        return getVideoIp() + "/videoCenter/getEquipList.do";
    }

    public String getVideoLinkUrl() {
        return getVideoIp() + "/videoCenter/getDetail.do";
    }

    public String getTodayBurstingListUrl() {
        return getVideoIp() + "/task/getToday.do";
    }

    public String getDahuaConfigUrl() {
        return getVideoIp() + "/sys/getConfig.do";
    }

    /**
     * Warning-message endpoints use the agent /manage base.
     */
    public String getWarningBkqListUrl = url +  "/mgtUserController/getWarnMessage.do";//消息预警

    public String changeIsReadStatusUrl = url +  "/mgtUserController/UpdateWarnMessageStatus.do";//改变消息预警状态
}
