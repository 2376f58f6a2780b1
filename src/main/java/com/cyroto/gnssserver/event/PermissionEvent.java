/*
 * An event holding one boolean flag, which is read through hasPermission.
 */
package com.cyroto.gnssserver.event;

public class PermissionEvent {
    private boolean permission;

    public PermissionEvent(boolean permission) {
        this.permission = permission;
    }

    public boolean hasPermission() {
        return permission;
    }
}
