/*
 * Holds the parsed report response: a code and msg pair plus body, the list of rows the table
 * shows. Each ReportForm row carries a region CODE and NAME and three counts. The activity reads
 * only body, and the length of CODE drives both drill-down in ReportFormAct and name color in
 * ReportFormAdapter.
 */
package com.brisaren.wxwp.ui.activity.myvideocenter;

import java.io.Serializable;
import java.util.List;

public class ReportFormModel implements Serializable {

    private String code;//编码
    private String msg;//信息
    /**
     * ReportFormAct treats a null body as a failed load and keeps the current table.
     */
    private List<ReportForm> body;
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ReportForm> getBody() {
        return body;
    }

    public void setBody(List<ReportForm> body) {
        this.body = body;
    }

    /**
     * One table row; CONTRAC, TASKNUM and VIDEONUM are plain counts, and the adapter divides
     * VIDEONUM by TASKNUM for the percentage column.
     */
    public static class ReportForm implements Serializable{
        private String CODE;//区域编码
        private String NAME;//地区名称
        private int CONTRAC;//合同数量
        private int TASKNUM;//任务数量
        private int VIDEONUM;//视频数量

        public ReportForm(String CODE, String NAME, int CONTRAC, int TASKNUM, int VIDEONUM) {
            this.CODE = CODE;
            this.NAME = NAME;
            this.CONTRAC = CONTRAC;
            this.TASKNUM = TASKNUM;
            this.VIDEONUM = VIDEONUM;
        }

        public String getCODE() {
            return CODE;
        }

        public void setCODE(String CODE) {
            this.CODE = CODE;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public int getCONTRAC() {
            return CONTRAC;
        }

        public void setCONTRAC(int CONTRAC) {
            this.CONTRAC = CONTRAC;
        }

        public int getTASKNUM() {
            return TASKNUM;
        }

        public void setTASKNUM(int TASKNUM) {
            this.TASKNUM = TASKNUM;
        }

        public int getVIDEONUM() {
            return VIDEONUM;
        }

        public void setVIDEONUM(int VIDEONUM) {
            this.VIDEONUM = VIDEONUM;
        }
    }

}
