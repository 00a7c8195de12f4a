package com.weldemex.zhixiang.core;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.weldemex.zhixiang.core";
  public static final String APPLICATION_ID = "com.weldemex.zhixiang.core";
  public static final String BUILD_TYPE = "release";
  public static final String rightCer = "31:E1:BB:53:5A:C4:15:06:43:7F:56:DA:0D:34:5B:75:BF:C7:37:3C";
  public static final int POLICY_VERSION = 1;
  public static final int VERSION_CODE = 190;
  public static final String VERSION_NAME = "4.12.1";
  // Read by reflection (AppUtils.getBuildConfigValue): the upgrade check asks for
  // .../version/<UPDATE_CODE>-android; "beta" as VERSION_TYPE marks a beta build on the about page.
  public static final String UPDATE_CODE = "zhixiang";
  public static final String VERSION_TYPE = "release";
}
