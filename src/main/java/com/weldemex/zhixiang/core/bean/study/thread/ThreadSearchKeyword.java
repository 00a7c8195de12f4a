package com.weldemex.zhixiang.core.bean.study.thread;

import java.io.Serializable;

/**
 * A keyword (tag) suggested while searching threads.
 */
public class ThreadSearchKeyword implements Serializable {

    public int id;

    public String name;
}
