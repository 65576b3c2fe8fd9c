package com.ralnedor.pms.event;

/**
 * The app's general EventBus event: first is a key saying what happened (such as "xiugaiHouseInfo"
 * or "rentRepaiInfo"), second an optional value. Each onCommonEvent handler acts only on the keys
 * it knows.
 */
public class CommonEvent {

    private String first;
    private String second;

    /**
     * Leaves second null until setSecond is called. first has no setter, so it never changes.
     */
    public CommonEvent(String first) {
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

    public CommonEvent(String first, String second) {
        this.first = first;
        this.second = second;

    }
}
