package com.weldemex.zhixiang.core.bean.user;

import java.io.Serializable;

import lombok.Data;

/**
 * The account cancellation page: the agreement to accept, and whether a cancellation is already
 * applied for.
 */
@Data
public class AccountDestroyInfo implements Serializable {

    private String agreement;

    private boolean applied;
}
