package com.weldemex.zhixiang.core.bean.study.task;

import java.io.Serializable;

import lombok.Data;

/**
 * A cloud media's play resource: the player's arguments, among them the play list address.
 */
@Data
public class PlayResource implements Serializable {

    private Args args;

    @Data
    public static class Args implements Serializable {

        private String playlist;
    }
}
