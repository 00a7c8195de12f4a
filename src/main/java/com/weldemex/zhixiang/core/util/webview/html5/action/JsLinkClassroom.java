/*
 * Opens a classroom from the page. When the message carries both a positive goods id and a
 * positive specs id, the goods page for that item and spec is launched; otherwise the classroom
 * page is launched by classroom id.
 */
package com.weldemex.zhixiang.core.util.webview.html5.action;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.zhixiang.core.bean.app.webview.html5.JsClassroom;
import com.weldemex.zhixiang.core.bean.app.webview.html5.JsMessage;
import com.weldemex.zhixiang.core.ui.study.classroom.ClassroomActivity;
import com.weldemex.zhixiang.core.ui.study.goods.GoodsActivity;
import com.weldemex.zhixiang.core.util.webview.html5.JsAction;

public class JsLinkClassroom extends JsAction<JsMessage<JsClassroom>> {
    public static final String ACTION = "kuozhi_classroom";

    public JsLinkClassroom() {
    }

    @Override
    protected void handleAction(AppCompatActivity activity, JsMessage<JsClassroom> printData) {
        // Both ids must be above zero; goods 5 with specs 0 falls back to the classroom page.
        if (printData.getData().getGoodsId() > 0 && printData.getData().getSpecsId() > 0) {
            GoodsActivity.launch(activity, printData.getData().getGoodsId(), printData.getData().getSpecsId());
        } else {
            ClassroomActivity.launch(activity, printData.getData().classroomId);
        }
    }
}
