/*
 * Holds one page of typed items together with a message string and paging figures (page number,
 * page size, total pages and total records). Each setter only assigns its field, so nothing keeps
 * totalPage, pageSize and totalRecord consistent with each other or with the list's size.
 */
package com.ralnedor.pms.bean;

import java.util.List;

public class ResutlList <T>{

    private String msg;
    private Integer pageNo;
    private Integer totalPage;
    private Integer pageSize;
    private Integer totalRecord;
    /**
     * Any of the Integer fields and the list may be null until set, since none has a default.
     */
    private List<T> list;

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
        // Prints every field, so a null list or message shows as the text null rather than
        // failing.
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
