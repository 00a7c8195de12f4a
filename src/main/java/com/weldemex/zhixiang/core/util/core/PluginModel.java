/*
 * Plain data holder with public name, version and packAge string fields.
 */
package com.weldemex.zhixiang.core.util.core;

public class PluginModel {
    public String name;
    public String version;
    public String packAge;
}
