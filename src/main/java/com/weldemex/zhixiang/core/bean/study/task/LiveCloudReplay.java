package com.weldemex.zhixiang.core.bean.study.task;

import java.io.Serializable;

import lombok.Data;

/**
 * Where a live replay in the cloud is downloaded from, and the token that allows it.
 */
@Data
public class LiveCloudReplay implements Serializable {

    private String url;

    private String token;
}
