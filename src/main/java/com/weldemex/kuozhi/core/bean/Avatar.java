/*
 * A Serializable avatar image given in large, middle and small sizes.
 */
package com.weldemex.kuozhi.core.bean;

import java.io.Serializable;

public class Avatar implements Serializable {
    public String large;
    public String middle;
    public String small;
}
