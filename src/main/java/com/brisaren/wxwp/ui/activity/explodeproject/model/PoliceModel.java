package com.brisaren.wxwp.ui.activity.explodeproject.model;

import java.util.List;

public class PoliceModel {

    private List<Police> policeList;

    public List<Police> getPoliceList() {
        return policeList;
    }

    public static class Police {

        private int id;
        private String name;
        private String sex;
        private String telephone;
        private boolean select;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getTelephone() {
            return telephone;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
