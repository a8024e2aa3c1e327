package com.brisaren.wxwp.model.parcelable.check;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SummarizeParcelable implements Parcelable {
    private int taskId;
    private List<Result> resultC;
    private List<Result> resultSec;
    private double latitude;
    private double longitude;
    private int complete;

    public SummarizeParcelable(int taskId, List<Result> resultC, List<Result> resultSec, double latitude, double longitude, int complete) {
        this.taskId = taskId;
        this.resultC = resultC;
        this.resultSec = resultSec;
        this.latitude = latitude;
        this.longitude = longitude;
        this.complete = complete;
    }

    public List<Result> getResultC() {
        return resultC;
    }

    public List<Result> getResultSec() {
        return resultSec;
    }

    public int getComplete() {
        return complete;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.taskId);
        dest.writeList(this.resultC);
        dest.writeList(this.resultSec);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeInt(this.complete);
    }

    public static final Parcelable.Creator<SummarizeParcelable> CREATOR = new Parcelable.Creator<SummarizeParcelable>() {
        @Override
        public SummarizeParcelable createFromParcel(Parcel source) {
            return new SummarizeParcelable(source.readInt(), source.readArrayList(Result.class.getClassLoader()),
                    source.readArrayList(Result.class.getClassLoader()), source.readDouble(), source.readDouble(), source.readInt());
        }

        @Override
        public SummarizeParcelable[] newArray(int size) {
            return new SummarizeParcelable[size];
        }
    };
}
