/*
 * Represents one page of results: a list of T plus a message and the paging counters pageNo,
 * totalPage, pageSize and totalRecord. The counters are Integer rather than int, so an unset value
 * reads as null and must be checked before unboxing. toString joins every field for logging, with
 * the list printed through its own toString.
 */
package com.ralnedor.pms.bean;

import java.util.List;

public class ResultList<T> {
    /**
     * Stays null until setList is called; ResultArray.getResultList passes that null straight
     * through to its caller.
     */
    private List<T> list;

    private String msg;

    private Integer pageNo;

    private Integer totalPage;

    private Integer pageSize;

    private Integer totalRecord;

    public List<T> getList() {
        return list;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public Integer getTotalRecord() {
        return totalRecord;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    public void setTotalRecord(Integer totalRecord) {
        this.totalRecord = totalRecord;
    }

    @Override
    public String toString() {
        return "ResutlList{" +
                "list=" + list +
                ", msg='" + msg + '\'' +
                ", pageNo=" + pageNo +
                ", totalPage=" + totalPage +
                ", pageSize=" + pageSize +
                ", totalRecord=" + totalRecord +
                '}';
    }
}
