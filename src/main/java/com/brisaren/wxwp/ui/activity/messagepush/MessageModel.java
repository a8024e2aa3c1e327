package com.brisaren.wxwp.ui.activity.messagepush;

import java.util.List;

public class MessageModel {

    private List<Message> body;

    public List<Message> getBody() {
        return body;
    }

    public static class Message {

        private long id;
        private String buscode;
        private String content;
        private String createTime;
        private String datajson;
        private int readtimes;

        public long getId() {
            return id;
        }

        public String getBuscode() {
            return buscode;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDatajson() {
            return datajson;
        }

        public int getReadtimes() {
            return readtimes;
        }
    }
}
