package com.weldemex.zhixiang.core.bean.user;

import java.io.Serializable;

/**
 * The answer to an account cancellation request.
 */
public class ApplyAccountDestroy implements Serializable {

    public int id;

    public String status;
}
