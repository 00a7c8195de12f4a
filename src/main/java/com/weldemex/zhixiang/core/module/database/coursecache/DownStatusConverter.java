/*
 * Declares an empty public class holding no fields, methods or conversion code.
 */
package com.weldemex.zhixiang.core.module.database.coursecache;

public class DownStatusConverter {
}
