/*
 * Serializable pair of code and msg strings, both empty by default.
 */
package com.weldemex.zhixiang.core.bean;

import java.io.Serializable;

public class Access implements Serializable {
   public String code = "";
   public String msg = "";
}
