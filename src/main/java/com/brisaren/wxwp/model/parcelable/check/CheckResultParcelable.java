/*
 * Carries a task id and two lists of Result across an Android Parcel. writeToParcel writes the id,
 * then resultC, then resultSec. CREATOR reads them back in that same order through the
 * three-argument constructor, so the two sequences must change together.
 */
package com.brisaren.wxwp.model.parcelable.check;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CheckResultParcelable implements Parcelable {
    private int taskId;
    private List<Result> resultC;
    private List<Result> resultSec;

    public CheckResultParcelable() {
    }

    /**
     * Stores the given list references as they are, so later changes to those lists show through
     * the getters.
     */
    public CheckResultParcelable(int taskId, List<Result> resultC, List<Result> resultSec) {
        this.taskId = taskId;
        this.resultC = resultC;
        this.resultSec = resultSec;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public List<Result> getResultC() {
        return resultC;
    }

    public void setResultC(List<Result> resultC) {
        this.resultC = resultC;
    }

    public List<Result> getResultSec() {
        return resultSec;
    }

    public void setResultSec(List<Result> resultSec) {
        this.resultSec = resultSec;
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
    }

    public static final Parcelable.Creator<CheckResultParcelable> CREATOR = new Parcelable.Creator<CheckResultParcelable>() {
        @Override
        public CheckResultParcelable createFromParcel(Parcel source) {
            // Arguments are evaluated left to right, matching the write order. Each list comes
            // back as an ArrayList read with Result's class loader, so its Parcelable items can be
            // recreated.
            return new CheckResultParcelable(source.readInt(), source.readArrayList(Result.class.getClassLoader()), source.readArrayList(Result.class.getClassLoader()));
        }

        @Override
        public CheckResultParcelable[] newArray(int size) {
            return new CheckResultParcelable[size];
        }
    };
}
