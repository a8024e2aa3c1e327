package com.brisaren.wxwp.ui.activity.initiatecheck;

import com.brisaren.wxwp.api.BasicParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 按部门类型（deptType）给出可发起的检查类型：单位检查，以及所属危险品可见的仓库、工地检查。
 * 各部门可见的危险品类型与辖区筛选（TypeListSelectPop）相同。
 */
public class CheckTypeUtil {

    /**
     * 仓库、工地检查类型及其所属的危险品类型
     */
    private static final int[][] PLACE_TYPES = {{40, 1}, {41, 2}, {31, 3}, {42, 5}, {43, 6}, {44, 9}, {32, 3}};

    public static List<CheckTypeModel> getCheckTypeList(int deptType) {
        int[] dangerTypes = getDangerTypes(deptType);
        List<CheckTypeList> enterTypes = new ArrayList<>();
        List<CheckTypeList> placeTypes = new ArrayList<>();
        for (int dangerType : dangerTypes) {
            enterTypes.add(newCheckType(dangerType));
            if (dangerType == 3) {//民爆物品运输车辆的电子运单
                CheckTypeList waybill = newCheckType(8);
                waybill.setName("电子运单");
                enterTypes.add(waybill);
            }
            for (int[] place : PLACE_TYPES) {
                if (place[1] == dangerType) {
                    placeTypes.add(newCheckType(place[0]));
                }
            }
        }
        List<CheckTypeModel> models = new ArrayList<>();
        if (enterTypes.size() > 0) {
            models.add(new CheckTypeModel("单位检查", enterTypes));
        }
        if (placeTypes.size() > 0) {
            models.add(new CheckTypeModel("仓库、工地检查", placeTypes));
        }
        return models;
    }

    private static CheckTypeList newCheckType(int type) {
        CheckTypeList checkType = new CheckTypeList();
        checkType.setType(type);
        checkType.setName(BasicParams.getDangerTypeName(type));
        return checkType;
    }

    private static int[] getDangerTypes(int deptType) {
        switch (deptType) {
            case 1:
                return new int[]{1, 2, 3, 4, 5, 6, 7, 9, 10, 11, 21, 22};
            case 2:
                return new int[]{7};
            case 3:
                return new int[]{3};
            case 4:
            case 6:
            case 8:
                return new int[]{1, 9, 10, 11};
            case 5:
                return new int[]{6};
            case 7:
                return new int[]{1, 6, 9, 10, 11};
            case 9:
                return new int[]{1, 2, 4, 5, 6, 7, 9, 10, 11, 21, 22};
            case 10:
                return new int[]{2, 3, 4, 5, 21, 22};
            case 11:
                return new int[]{2, 5, 6, 21, 22};
            case 12:
            case 13:
                return new int[]{2, 4, 21, 22};
            case 14:
                return new int[]{2, 3, 21, 22};
            case 15:
                return new int[]{1, 2, 3, 6, 9, 10, 11, 21, 22};
            case 16:
                return new int[]{2, 3, 4, 5, 6, 7, 21, 22};
            default:
                return new int[0];
        }
    }

    public static class CheckTypeModel {
        private String name;
        private List<CheckTypeList> lists;

        public CheckTypeModel(String name, List<CheckTypeList> lists) {
            this.name = name;
            this.lists = lists;
        }

        public String getName() {
            return name;
        }

        public List<CheckTypeList> getLists() {
            return lists;
        }
    }

    public static class CheckTypeList {
        private String name;
        private int type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
