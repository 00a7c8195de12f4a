package com.tbruyelle.rxpermissions2;

/**
 * Stand-in for RxPermissions' result of one permission (or of several combined).
 */
public class Permission {

    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
