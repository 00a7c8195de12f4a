package com.weldemex.zhixiang.core.bean.message.im;

import java.io.Serializable;

/**
 * A school announcement or batch notification, as shown from the news list.
 */
public class AnnouncementBean implements Serializable {

    public int id;

    public String title;

    public String content;

    public String createdTime;
}
