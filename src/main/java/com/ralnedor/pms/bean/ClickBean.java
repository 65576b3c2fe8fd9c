package com.ralnedor.pms.bean;

public class ClickBean {
    private String id;
    private String name;

    public ClickBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
