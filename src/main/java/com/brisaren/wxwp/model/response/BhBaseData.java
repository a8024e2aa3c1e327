package com.brisaren.wxwp.model.response;

import java.util.List;

public class BhBaseData<T> {

    private long total;
    private long page;
    private List<T> rows;

    public long getTotal() {
        return total;
    }

    public long getPage() {
        return page;
    }

    public List<T> getRows() {
        return rows;
    }
}
