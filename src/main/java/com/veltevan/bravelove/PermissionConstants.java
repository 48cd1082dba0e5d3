/*
 * Groups permission name strings; the push group holds one app-scoped permission name.
 */
package com.veltevan.bravelove;

public final class PermissionConstants {

    /**
     * 定义推送流程相关权限
     */
    public static final class PushPermission {
        public static final String JPUSH_MESSAGE_PERMISSION = "com.veltevan.bravelove.permission.JPUSH_MESSAGE";
    }

}
