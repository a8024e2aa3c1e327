package com.brisaren.wxwp.model.bean.login;

import com.brisaren.wxwp.model.response.UserDeptResponse;

public class Login {

    private String code;
    private String desc;
    private String SESSION;
    private String ACCESSTOKEN;
    private Region region;
    private User user;
    private UserDeptResponse.Dept dept;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getSESSION() {
        return SESSION;
    }

    public String getACCESSTOKEN() {
        return ACCESSTOKEN;
    }

    public Region getRegion() {
        return region;
    }

    public User getUser() {
        return user;
    }

    public UserDeptResponse.Dept getDept() {
        return dept;
    }

    public static class Region {

        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    public static class User {

        private long id;
        private String name;
        private String userIdCard;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUserIdCard() {
            return userIdCard;
        }
    }
}
