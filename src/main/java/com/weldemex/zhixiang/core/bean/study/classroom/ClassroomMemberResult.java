package com.weldemex.zhixiang.core.bean.study.classroom;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Some members of a classroom and how many it has in all.
 */
public class ClassroomMemberResult implements Serializable {

    public List<ClassroomMember> resources;

    public int total;

    @Data
    public static class ClassroomMember implements Serializable {

        private UserEntity user;

        public static class UserEntity implements Serializable {

            public int id;

            public String nickname;

            public String avatar;
        }
    }
}
