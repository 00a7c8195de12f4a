package com.weldemex.zhixiang.core.bean.user;

import java.io.Serializable;

import lombok.Data;

/**
 * A slider captcha: the background picture's address, the piece to drag as a Base64 image
 * (jigsaw), and the token the answer is checked with.
 */
@Data
public class DragCaptcha implements Serializable {

    private String token;

    private String url;

    private String jigsaw;
}
