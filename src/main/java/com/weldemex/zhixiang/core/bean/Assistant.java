/*
 * A Serializable record of seven private fields, all strings except avatar. Lombok generates
 * getters, setters, toString, equals and hashCode over every field.
 */
package com.weldemex.zhixiang.core.bean;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
public class Assistant implements Serializable {
    private String id;

    private String nickname;

    private String title;

    private String uuid;

    private String destroyed;

    private String weChatQrCode;

    private Avatar avatar;
}
