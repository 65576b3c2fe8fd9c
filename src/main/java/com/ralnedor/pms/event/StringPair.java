package com.ralnedor.pms.event;

public class StringPair {

    private String first;
    private String second;

    /**
     * Leaves second null until setSecond is called. first has no setter, so it never changes.
     */
    public StringPair(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;

    }
}
