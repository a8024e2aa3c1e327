/*
 * Callbacks through which JurisdictionListImp returns enterprise pages, totals with their area,
 * area lists, the rank name and network errors.
 */
package com.brisaren.wxwp.ui.activity.jurisdiction;

import com.brisaren.wxwp.model.bean.query.JurisdictionEnterpriseBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface JurisdictionListInterface {

    void getListData(List<JurisdictionEnterpriseBean> dataList);

    void onError();

    void getAreaListData(ArrayList<Map<String, Object>> cityList, ArrayList<Map<String, Object>> cityListMap);

    void getFirstAreaName(String name);

    void getCityNumber(int total,String name);
}
