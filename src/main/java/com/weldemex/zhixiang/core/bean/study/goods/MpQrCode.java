package com.weldemex.zhixiang.core.bean.study.goods;

import java.io.Serializable;

import lombok.Data;

/**
 * The school's mini-program QR code shown on a goods page.
 */
@Data
public class MpQrCode implements Serializable {

    private String title;

    private String content;

    private String imageUrl;
}
