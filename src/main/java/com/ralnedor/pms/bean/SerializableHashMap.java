/*
 * Bundles a key list and a string-keyed HashMap into one Serializable value; the two are not
 * linked, so callers must keep keys matched to the map, and every stored value must itself be
 * serializable.
 */
package com.ralnedor.pms.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SerializableHashMap implements Serializable {
    private List<String> keys = new ArrayList<String>();;
    private HashMap<String, Object> map = new HashMap<String, Object>();;
    public List<String> getKeys() {
        return keys;
    }
    public HashMap<String, Object> getMap() {
        return map;
    }
    public void setKeys(List<String> keys) {
        this.keys = keys;
    }
    public void setMap(HashMap<String, Object> map) {
        this.map = map;
    }

}
