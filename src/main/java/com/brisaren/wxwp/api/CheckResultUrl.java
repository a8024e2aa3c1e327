/*
 * Builds two check-result URLs on the agent /manage base; getBillAndTask has the same value as
 * taskListDetailURL.
 */
package com.brisaren.wxwp.api;

public class CheckResultUrl extends BasicUrl {
    public String getBillDetailForApp = head() + "/manage/twTaskTodoController/billDetailForApp.do";

    public String getBillAndTask = head() + "/manage/twTaskTodoController/getDetailForApp.do";
}
