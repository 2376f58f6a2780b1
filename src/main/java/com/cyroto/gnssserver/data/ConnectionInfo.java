/*
 * Holds a connection's name and numeric code, which start as an empty name and -1 until they are
 * set.
 */
package com.cyroto.gnssserver.data;

import java.io.Serializable;

public class ConnectionInfo implements Serializable {
    private String name = "";
    private int code = -1;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
