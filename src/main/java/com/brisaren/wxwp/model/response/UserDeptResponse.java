package com.brisaren.wxwp.model.response;

public class UserDeptResponse {

    public static class Dept {

        private long id;
        private long deptType;
        private String fullName;

        public long getId() {
            return id;
        }

        public long getDeptType() {
            return deptType;
        }

        public String getFullName() {
            return fullName;
        }
    }
}
