/*
 * Builds the wild boar damage URLs: list, detail, delete, update and new registration. Each is the
 * agent base plus a /manage/qz4WildBoarDamageController path.
 */
package com.brisaren.wxwp.api;

public class BoarHarmUrl extends BasicUrl {
    //野猪首页
    public String getBoarHarmList = head() + "/manage/qz4WildBoarDamageController/boarlist.do";

    //野猪详情 查询
    public String getBoarHarmDetail = head() + "/manage/qz4WildBoarDamageController/boardetails.do";

    //删除野猪数据
    public String deleteBoarHarmDetail = head() + "/manage/qz4WildBoarDamageController/deleteboard.do";

    //修改野猪数据
    public String updateBoarHarmDetail = head() + "/manage/qz4WildBoarDamageController/updateboard.do";


    //新登记
    public String getBoarHarmNewIncreased = head() + "/manage/qz4WildBoarDamageController/insertboar.do";
}
