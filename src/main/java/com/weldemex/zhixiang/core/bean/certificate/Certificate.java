package com.weldemex.zhixiang.core.bean.certificate;

import java.io.Serializable;

import lombok.Data;

/**
 * A certificate a course or classroom awards; obtained tells whether the user holds it.
 */
@Data
public class Certificate implements Serializable {

    private int id;

    private String name;

    private boolean obtained;
}
