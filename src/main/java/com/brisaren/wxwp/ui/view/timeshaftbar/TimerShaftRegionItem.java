package com.brisaren.wxwp.ui.view.timeshaftbar;

/**
 * One recorded stretch on the time line, in milliseconds; the record type picks its colour.
 */
public class TimerShaftRegionItem {
    private long startTime;
    private long endTime;
    private int recordType;

    public TimerShaftRegionItem(long startTime, long endTime, int recordType) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.recordType = recordType;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getRecordType() {
        return recordType;
    }
}
