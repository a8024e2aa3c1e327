package com.brisaren.wxwp.model.response;

import java.util.List;

public class BsBaseData<T> {

    private int pageNum;
    private int pages;
    private List<T> list;

    public int getPageNum() {
        return pageNum;
    }

    public int getPages() {
        return pages;
    }

    public List<T> getList() {
        return list;
    }
}
