package com.example.dhcommonlib.ftp.model;

public class FtpConfig {
    public final String hostName;
    public final int port;
    public final String userName;
    public final String password;

    private FtpConfig(Builder builder) {
        hostName = builder.hostName;
        port = builder.port;
        userName = builder.userName;
        password = builder.password;
    }

    public static class Builder {
        private String hostName;
        private int port = 21;
        private String userName = "anonymous";
        private String password = "";

        public Builder hostName(String hostName) {
            this.hostName = hostName;
            return this;
        }

        public Builder port(int port) {
            this.port = port;
            return this;
        }

        public Builder userName(String userName) {
            this.userName = userName;
            return this;
        }

        public Builder password(String password) {
            this.password = password;
            return this;
        }

        public FtpConfig build() {
            return new FtpConfig(this);
        }
    }
}
