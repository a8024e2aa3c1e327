package com.brisaren.wxwp.model.bean.blogdetail;

public class NotificationDetail {

    private String title;
    private String noticeContent;

    public String getTitle() {
        return title;
    }

    public String getNoticeContent() {
        return noticeContent;
    }
}
