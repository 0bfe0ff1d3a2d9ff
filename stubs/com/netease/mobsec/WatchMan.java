// Stand-in for the protection SDK that AppActivity starts and hands the role to, which cannot be
// had here (see README.md). It protects nothing; it keeps what it got.
package com.netease.mobsec;

import android.content.Context;

public class WatchMan {
    public static String productId;
    public static String roleId;
    public static String roleName;

    public static void init(Context context, String productId) {
        WatchMan.productId = productId;
        System.err.println("[protection] init " + productId);
    }

    public static void setRoleInfo(String roleId, String roleName) {
        WatchMan.roleId = roleId;
        WatchMan.roleName = roleName;
        System.err.println("[protection] setRoleInfo " + roleId + " " + roleName);
    }
}
