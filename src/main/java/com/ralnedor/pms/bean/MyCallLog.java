package com.ralnedor.pms.bean;

public class MyCallLog {
    private int id;
    private String name;
    private String telNumber;
    private int type;
    private long date;
    private long duration;
    private int count;
    private String dateFormat;

    public String getTelNumber() {
        return telNumber;
    }

    public int getType() {
        return type;
    }

    public long getDate() {
        return date;
    }

    public int getCount() {
        return count;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTelNumber(String telNumber) {
        this.telNumber = telNumber;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }
}
