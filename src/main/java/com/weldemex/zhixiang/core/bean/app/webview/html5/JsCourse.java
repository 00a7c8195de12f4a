package com.weldemex.zhixiang.core.bean.app.webview.html5;

import java.io.Serializable;

/**
 * Parameters of the page's "open course" call. With a goods and spec id the goods page opens,
 * otherwise the course by its id.
 */
public class JsCourse implements Serializable {

    public int courseId;

    private int goodsId;

    private int specsId;

    public int getGoodsId() {
        return goodsId;
    }

    public int getSpecsId() {
        return specsId;
    }
}
