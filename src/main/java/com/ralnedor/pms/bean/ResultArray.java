/*
 * Wraps a ResultList in a result field; getResultList unwraps its list and returns null when
 * result was never set.
 */
package com.ralnedor.pms.bean;

import java.util.List;

public class ResultArray<T> {
    private com.ralnedor.pms.bean.ResultList<T> result;

    public ResultList<T> getResult() {
        return result;
    }

    public List<T> getResultList() {
        return result == null ? null : result.getList();
    }

    public void setResult(ResultList<T> result) {
        this.result = result;
    }
}
