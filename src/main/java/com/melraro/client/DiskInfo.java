package com.melraro.client;

public class DiskInfo {
    /** The disk type as the unit names it. */
    public static class Type {
        public final String mName;

        private Type(String name) {
            mName = name;
        }

        public static Type valueOf(String name) {
            return new Type(name);
        }

        @Override
        public String toString() {
            return mName;
        }
    }

    public String mLetter;
    public String mStatus;
    public String mVolumeLabel;
    public Type mType;
    public String mFileSystem;
    public int mCapacity;
    public int mUsedSpace;
    public int mUsableSpace;
}
