package com.ralnedor.pms.bean;

public class SelectBean {
    private String key;
    private String id;

    public SelectBean(String key, String id) {
        this.key = key;
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public String getId() {
        return id;
    }
}
