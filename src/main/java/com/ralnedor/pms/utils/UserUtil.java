/*
 * Reads fields of the signed-in user held by BaseApplication and hands them to callers as plain
 * values. Every getter fetches the user afresh through getUser, so it reflects whichever user is
 * current at the call. When there is no user or the field is empty by StringUtil.isEmpty, most
 * getters return an empty string rather than null, and the coordinate getters return 0. Only
 * getGcid has a second source, the value kept by PreferenceUtil.
 */
package com.ralnedor.pms.utils;

import com.ralnedor.pms.base.BaseApplication;
import com.ralnedor.pms.bean.User;

public class UserUtil {
    /**
     * Single access point used by every getter below; each caller checks the result for null
     * before reading any field.
     */
    public static User getUser() {
        return BaseApplication.getCurrentUser();
    }

    public static String getToken() {
        User user = getUser();
        if (user != null && !StringUtil.isEmpty(user.getToken())) {
            return user.getToken();
        }
        return "";
    }

    public static String getNickName() {
        User user = getUser();
        if (user != null && !StringUtil.isEmpty(user.getNickName())) {
            return user.getNickName();
        }
        return "";
    }

    public static String getUserHead() {
        User user = getUser();
        if (user != null && !StringUtil.isEmpty(user.getPic())) {
            return user.getPic();
        }
        return "";
    }

    public static String getUserId() {
        User user = getUser();
        if (user != null && !StringUtil.isEmpty(user.getId())) {
            return user.getId();
        }
        return "";
    }

    public static String getPhone() {
        User user = getUser();
        if (user != null && !StringUtil.isEmpty(user.getPhone())) {
            return user.getPhone();
        }
        return "";
    }

    public static String getCompanyCityId() {
        User user = getUser();
        if (user != null && !StringUtil.isEmpty(user.getCompanyCityId())) {
            return user.getCompanyCityId();
        }
        return "";
    }

    public static String getCompanyName() {
        User user = getUser();
        if (user != null && !StringUtil.isEmpty(user.getCompanyName())) {
            return user.getCompanyName();
        }
        return "";
    }

    /**
     * Department name and id sit on a nested object, so both the user and its department are
     * checked; a user without a department yields an empty string.
     */
    public static String getDptmName() {
        User user = getUser();
        if (user != null && user.getDptm() != null && !StringUtil.isEmpty(user.getDptm().getName())) {
            return user.getDptm().getName();
        }
        return "";
    }

    public static String getDptmId() {
        User user = getUser();
        if (user != null && user.getDptm() != null && !StringUtil.isEmpty(user.getDptm().getId())) {
            return user.getDptm().getId();
        }
        return "";
    }

    public static String getCompanyCityName() {
        User user = getUser();
        if (user != null && !StringUtil.isEmpty(user.getCompanyCityName())) {
            return user.getCompanyCityName();
        }
        return "";
    }


    public static String getLastDepartment() {
        User user = getUser();
        if (user != null && !StringUtil.isEmpty(user.getLastDepartment())) {
            return user.getLastDepartment();
        }
        return "";
    }


    /**
     * Parses the stored latitude text, e.g. "31.2" gives 31.2; a missing or empty value gives 0,
     * while text that is not a number makes Double.parseDouble throw NumberFormatException out of
     * this method.
     */
    public static double getLat() {
        User user = getUser();
        if (user != null && !StringUtil.isEmpty(user.getLat())) {
            return Double.parseDouble(user.getLat());
        }
        return 0;
    }


    public static String getLatString() {
        User user = getUser();
        if (user != null && !StringUtil.isEmpty(user.getLat())) {
            return user.getLat();
        }
        return "";
    }


    public static double getLon() {
        User user = getUser();
        if (user != null && !StringUtil.isEmpty(user.getLon())) {
            return Double.parseDouble(user.getLon());
        }
        return 0;
    }

    public static String getLonString() {
        User user = getUser();
        if (user != null && !StringUtil.isEmpty(user.getLon())) {
            return user.getLon();
        }
        return "";
    }


    /**
     * Prefers the gcid on the current user; when there is no user or its gcid is empty, the value
     * kept by PreferenceUtil is returned instead, whatever it holds.
     */
    public static String getGcid() {
        User user = getUser();
        String gcid;
        if (user != null) {
            gcid = user.getGcid();
        } else {
            gcid = "";
        }
        if (StringUtil.isEmpty(gcid)) {
            gcid = PreferenceUtil.getGcid();
        }
        return gcid;
    }


    public static String getGender() {
        User user = getUser();
        if (user != null && !StringUtil.isEmpty(user.getGender())) {
            return user.getGender();
        }
        return "";
    }

}
