/*
 * Packs two long times, a minimum interval and a class name into a JSON object; if any put throws,
 * null is returned instead of a partial object.
 */
package com.ralnedor.pms.util;

import org.json.JSONObject;

public class StatJsonUtils {

    public static JSONObject build(long rTime, long cTime, int minInterval, String simpleClassName) {
        JSONObject json = new JSONObject();
        try {
            json.put("rtime", rTime);
            json.put("ctime", cTime);
            json.put("minterval", minInterval);
            json.put("simpleClass", simpleClassName);
        } catch (Exception e) {
            e.printStackTrace();
            json = null;
        }

        return json;
    }

}
