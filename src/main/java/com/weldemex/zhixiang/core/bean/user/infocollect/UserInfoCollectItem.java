package com.weldemex.zhixiang.core.bean.user.infocollect;

import java.io.Serializable;

/*SKELETON*/
public class UserInfoCollectItem implements Serializable, com.chad.library.adapter.base.entity.MultiItemEntity {

    public static class PropsBean implements Serializable {
    }

    public enum Type {
        X
    }
}
