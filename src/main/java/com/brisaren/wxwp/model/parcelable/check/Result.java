/*
 * One result row, holding rowValue plus rowId and insId, that can be written to and rebuilt from a
 * Parcel. writeToParcel and the Parcel constructor both use the order rowValue, rowId, insId.
 * CREATOR rebuilds instances through that constructor.
 */
package com.brisaren.wxwp.model.parcelable.check;

import android.os.Parcel;
import android.os.Parcelable;

public class Result implements Parcelable {
    private String rowValue;
    private long rowId;
    private long insId;

    /**
     * The parameter order is rowValue, insId, rowId, unlike the parcel order, so new Result("x",
     * 5, 9) sets insId to 5 and rowId to 9.
     */
    public Result(String rowValue, long insId, long rowId) {
        this.rowValue = rowValue;
        this.rowId = rowId;
        this.insId = insId;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a mismatch would silently swap
     * rowId and insId.
     */
    protected Result(Parcel in) {
        this.rowValue = in.readString();
        this.rowId = in.readLong();
        this.insId = in.readLong();
    }

    public String getRowValue() {
        return rowValue;
    }

    public void setRowValue(String rowValue) {
        this.rowValue = rowValue;
    }

    public long getRowId() {
        return rowId;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public long getInsId() {
        return insId;
    }

    public void setInsId(long insId) {
        this.insId = insId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rowValue);
        dest.writeLong(this.rowId);
        dest.writeLong(this.insId);
    }

    public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
        @Override
        public Result createFromParcel(Parcel source) {
            return new Result(source);
        }

        @Override
        public Result[] newArray(int size) {
            return new Result[size];
        }
    };
}
