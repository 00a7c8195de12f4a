package com.weldemex.zhixiang.core.bean.message.im;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * New-follower notices as the v3 API answers them: the notice details under data.
 */
@Data
public class FollowerNotificationBean_v3 implements Serializable {

    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private String createdTime;

        private FollowerNotificationBean.ContentBean data;
    }
}
