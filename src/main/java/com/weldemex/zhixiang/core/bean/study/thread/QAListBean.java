package com.weldemex.zhixiang.core.bean.study.thread;

import com.weldemex.zhixiang.core.bean.user.User;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * A question or discussion of a course or classroom as the v3 list answers it. isElite and
 * isStick are "1" or "0"; imgs are the attached pictures.
 */
@Data
public class QAListBean implements Serializable {

    private int id;

    private String targetId;

    private String type;

    private String title;

    private String content;

    private String isElite;

    private String isStick;

    private String postNum;

    private String latestPostTime;

    private String createdTime;

    private List<String> imgs;

    private User user;

    /**
     * The row the thread lists show.
     */
    public QAResultBean.ResourcesBean toResourcesBean() {
        QAResultBean.ResourcesBean bean = new QAResultBean.ResourcesBean();
        bean.setId(id);
        bean.setTargetId(targetId);
        bean.setType(type);
        bean.setTitle(title);
        bean.setContent(content);
        bean.setIsElite(isElite);
        bean.setIsStick(isStick);
        bean.setPostNum(postNum);
        bean.setLatestPostTime(latestPostTime);
        bean.setCreatedTime(createdTime);
        bean.setImgs(imgs == null ? new ArrayList<>() : new ArrayList<>(imgs));
        if (user != null) {
            QAResultBean.ResourcesBean.UserBean userBean = new QAResultBean.ResourcesBean.UserBean();
            userBean.setNickname(user.nickname);
            userBean.setAvatar(user.getAvatar());
            bean.setUser(userBean);
        }
        return bean;
    }
}
