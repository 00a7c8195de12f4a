/*
 * Maps each data-binding variable name to a fixed int id; _all is 0 and the others count up from
 * 1.
 */
package com.weldemex.aiassistant;

public class BR {
  public static final int _all = 0;
  public static final int adapter = 1;
  public static final int errorFragment = 2;
  public static final int errorModel = 3;
  public static final int handsupViewModel = 4;
  public static final int message = 5;
  public static final int pptviewmodel = 6;
  public static final int user = 7;
  public static final int viewmodel = 8;
}
