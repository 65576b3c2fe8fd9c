/*
 * Groups three lists of PicUrl images (a general list, mainHouse and subHouse) behind plain
 * getters and setters, with no parcel code. Each list is null until its setter runs, and each
 * setter stores the caller's list object as given.
 */
package com.ralnedor.pms.bean;

import java.util.List;

public class PhotoUrlData {
    private List<PicUrl> list;
    private List<PicUrl> mainHouse;
    private List<PicUrl> subHouse;

    public PhotoUrlData() {
    }

    public List<PicUrl> getList() {
        return list;
    }

    public List<PicUrl> getMainHouse() {
        return mainHouse;
    }

    public List<PicUrl> getSubHouse() {
        return subHouse;
    }

    public void setList(List<PicUrl> list) {
        this.list = list;
    }

    public void setMainHouse(List<PicUrl> mainHouse) {
        this.mainHouse = mainHouse;
    }

    public void setSubHouse(List<PicUrl> subHouse) {
        this.subHouse = subHouse;
    }
}
