package com.brisaren.wxwp.ui.activity.newvideocenter;

import java.util.List;

public class VideoTaskLinkModel {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private long startDate;
        private long endDate;
        private List<LinkListBean> linkList;

        public long getStartDate() {
            return startDate;
        }

        public long getEndDate() {
            return endDate;
        }

        public List<LinkListBean> getLinkList() {
            return linkList;
        }

        public static class LinkListBean {

            private long startTime;
            private long endTime;
            private int linkType;
            private boolean selected;

            public long getStartTime() {
                return startTime;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public int getLinkType() {
                return linkType;
            }

            public void setLinkType(int linkType) {
                this.linkType = linkType;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
