package com.weldemex.zhixiang.core.bean.message.im;

import java.io.Serializable;
import java.util.List;

/**
 * Users found by the friend search, under the key of the field searched.
 */
public class SearchFriendResultBean implements Serializable {

    public List<SearchFriendBean> mobile;
}
