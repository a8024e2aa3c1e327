package com.brisaren.wxwp.ui.activity.nearby;

import java.util.List;

public class EnterpriseModels {

    private List<NearbyEnterpriseModel.EntListBean.EnterpriseInfoListBean> entList;

    public List<NearbyEnterpriseModel.EntListBean.EnterpriseInfoListBean> getEntList() {
        return entList;
    }
}
