package com.weldemex.zhixiang.core.bean.app.webview.html5;

import java.io.Serializable;

/**
 * Parameters of the page's "open classroom" call. With a goods and spec id the goods page opens,
 * otherwise the classroom by its id.
 */
public class JsClassroom implements Serializable {

    public int classroomId;

    private int goodsId;

    private int specsId;

    public int getGoodsId() {
        return goodsId;
    }

    public int getSpecsId() {
        return specsId;
    }
}
