package com.weldemex.zhixiang.core.ui.study.courseset.favorite.itembank;

import com.weldemex.itemcard.bean.Item;

/**
 * A favorite question shown as an item card, with the time it was added to the favorites.
 */
public class FavoriteItem extends Item {

    private long createTime;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
