package com.weldemex.zhixiang.core.bean.app.http;

import java.io.Serializable;
import java.util.List;

/**
 * A list reply of the school directory service: {"data":[...]}.
 */
public class ApiResponse<T> implements Serializable {

    public List<T> data;
}
