/*
 * Adds overloads of head that choose the agent base or the H5 base for subclasses. Its fields are
 * built after every ApiService field.
 */
package com.brisaren.wxwp.api;

public class BasicUrl extends ApiService {
    /**
     * Hides ApiService.updateCheckUrl rather than replacing it: a reference typed as ApiService
     * still reads the baseAction.do value.
     */
    public String updateCheckUrl = head() +"/portal/platformVersionAction/getPlatformVersion.do";

    public String getSessionKeepAlive = head() + "/manage/mgtUserController/getUserInfo.do";


    String head() {
        return head(0);
    }

    String head(String type) {
        return head(type, 0);
    }

    /**
     * Any value other than 1 selects the agent base for "manage".
     */
    String head(int isH5ip) {//1: H5接口  其他: agent接口
        return isH5ip == 1 ? getHeadH5() : getHead();
    }

    String head(String type, int isH5ip) {//1: H5接口  其他: agent接口
        return isH5ip == 1 ? getHeadH5() : getHead(type);
    }

    private String getHead() {
        return getHead("manage");
    }

    private String getHeadH5() {
        return getHeadH5("manage");
    }
}
