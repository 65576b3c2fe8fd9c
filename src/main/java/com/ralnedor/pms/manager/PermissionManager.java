/*
 * Answers whether the current account holds a named permission, keeping the permission map both in
 * memory and in preferences under permissionMap. setPermission replaces both copies, clearList
 * empties both, and judgeHasPermission reads through getPermissionMap, which reloads from
 * preferences whenever the in-memory map is empty.
 */
package com.ralnedor.pms.manager;

import com.ralnedor.pms.bean.Permission;
import com.ralnedor.pms.utils.PreferenceUtil;
import com.ralnedor.pms.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class PermissionManager {
    private static PermissionManager inst;
    private Map<String, Permission> permissionMap = new HashMap<>();

    /**
     * An empty map also triggers a reload, so an account with no permissions rereads preferences
     * on each check.
     */
    private Map<String, Permission> getPermissionMap() {
        if (permissionMap == null || permissionMap.size() == 0) {
            permissionMap = PreferenceUtil.getHashMap("permissionMap", Permission.class);
            if (permissionMap == null) {
                permissionMap = new HashMap<>();
            }
        }
        return permissionMap;
    }

    public static PermissionManager instance() {
        if (inst == null) {
            inst = new PermissionManager();
        }
        return inst;
    }

    public void clearList() {
        if (permissionMap != null) {
            permissionMap.clear();
        }
        PreferenceUtil.remove("permissionMap");
    }

    public boolean judgeHasPermission(String permissionName) {
        // A user with a non-empty name and the account mark admin passes every check without
        // consulting the map.
        if (StringUtil.isNotEmpty(PreferenceUtil.getUserName()) && "admin".equals(PreferenceUtil.getAccountMark())) {
            return true;
        }
        return getPermissionMap().get(permissionName) != null;
    }

    public void setPermission(Map<String, Permission> permission) {
        permissionMap = permission;
        PreferenceUtil.remove("permissionMap");
        PreferenceUtil.setHashMap("permissionMap", permission);
    }

}
