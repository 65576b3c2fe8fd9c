/*
 * Generic response wrapper that holds one result of type T, a StatusObj and the same four paging
 * counters as ResultList. T can itself be a ResultList or any other type, so this wrapper carries
 * no list logic of its own. The counters are Integer and stay null when unset; unboxing one
 * without a check throws NullPointerException. toString prints every field for logging.
 */
package com.ralnedor.pms.bean;

public class ResultObj<T> {
    /**
     * Null until setResult is called, so getResult can return null even when status is present.
     */
    private T result;


    private StatusObj status;

    private Integer pageNo;

    private Integer totalPage;

    private Integer pageSize;

    private Integer totalRecord;

    public Integer getPageNo() {
        return pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public T getResult() {
        return result;
    }

    public StatusObj getStatus() {
        return status;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public Integer getTotalRecord() {
        return totalRecord;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public void setStatus(StatusObj status) {
        this.status = status;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    public void setTotalRecord(Integer totalRecord) {
        this.totalRecord = totalRecord;
    }

    @Override
    public String toString() {
        return "ResultObj{" +
                "result=" + result +
                ", status=" + status +
                ", pageNo=" + pageNo +
                ", totalPage=" + totalPage +
                ", pageSize=" + pageSize +
                ", totalRecord=" + totalRecord +
                '}';
    }
}
