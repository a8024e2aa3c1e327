package com.melraro.client;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;
import java.util.Set;

/**
 * A unit (device) on the platform, identified by its PUID; its resources are its children.
 */
public class PeerUnit extends TSNode implements Parcelable {
    public String mPuid;
    public String mDesc;
    public boolean mEnable;
    public boolean mOnline;
    public String mRemark;
    public String mImmitted;
    public String mModel;
    public String mType;
    public String mManufactureID;
    public String mHardwareVersion;
    public String mSoftwareVersion;
    public double mLatitude;
    public double mLongitude;
    public String mDeviceId;

    public PeerUnit() {
    }

    protected PeerUnit(Parcel in) {
        mPuid = in.readString();
        mName = in.readString();
        mDesc = in.readString();
        mEnable = in.readInt() != 0;
        mOnline = in.readInt() != 0;
        mRemark = in.readString();
        mImmitted = in.readString();
        mModel = in.readString();
        mType = in.readString();
        mManufactureID = in.readString();
        mHardwareVersion = in.readString();
        mSoftwareVersion = in.readString();
        mLatitude = in.readDouble();
        mLongitude = in.readDouble();
        mDeviceId = in.readString();
    }

    @Override
    public String id() {
        return mPuid;
    }

    public String getPuid() {
        return mPuid;
    }

    /** A unit is addressed as its ST resource. */
    public String getResType() {
        return "ST";
    }

    public int getResIdx() {
        return 0;
    }

    public Set<Map.Entry<String, TSNode>> getChildrenSet() {
        return mID2Children.entrySet();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mPuid);
        out.writeString(mName);
        out.writeString(mDesc);
        out.writeInt(mEnable ? 1 : 0);
        out.writeInt(mOnline ? 1 : 0);
        out.writeString(mRemark);
        out.writeString(mImmitted);
        out.writeString(mModel);
        out.writeString(mType);
        out.writeString(mManufactureID);
        out.writeString(mHardwareVersion);
        out.writeString(mSoftwareVersion);
        out.writeDouble(mLatitude);
        out.writeDouble(mLongitude);
        out.writeString(mDeviceId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PeerUnit> CREATOR = new Creator<PeerUnit>() {
        @Override
        public PeerUnit createFromParcel(Parcel in) {
            return new PeerUnit(in);
        }

        @Override
        public PeerUnit[] newArray(int size) {
            return new PeerUnit[size];
        }
    };
}
