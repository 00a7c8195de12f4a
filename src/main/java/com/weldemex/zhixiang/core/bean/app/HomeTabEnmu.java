package com.weldemex.zhixiang.core.bean.app;

/**
 * The tabs of the home page; a tab's name is sent with event 50 to switch to it.
 */
public enum HomeTabEnmu {
    discover,
    study,
    news,
    mine
}
