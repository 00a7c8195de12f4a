/*
 * Opens a course from the page. When the message carries both a positive goods id and a positive
 * specs id, the goods page for that item and spec is launched; otherwise the course page is
 * launched by course id.
 */
package com.weldemex.zhixiang.core.util.webview.html5.action;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.zhixiang.core.bean.app.webview.html5.JsCourse;
import com.weldemex.zhixiang.core.bean.app.webview.html5.JsMessage;
import com.weldemex.zhixiang.core.ui.study.courseset.CourseSetActivity;
import com.weldemex.zhixiang.core.ui.study.goods.GoodsActivity;
import com.weldemex.zhixiang.core.util.webview.html5.JsAction;

public class JsLinkCourseAction extends JsAction<JsMessage<JsCourse>> {
    public static final String ACTION = "kuozhi_course";

    public JsLinkCourseAction() {
    }

    @Override
    protected void handleAction(AppCompatActivity activity, JsMessage<JsCourse> printData) {
        // Both ids must be above zero; goods 0 with specs 7 falls back to the course page.
        if (printData.getData().getGoodsId() > 0 && printData.getData().getSpecsId() > 0) {
            GoodsActivity.launch(activity, printData.getData().getGoodsId(), printData.getData().getSpecsId());
        } else {
            CourseSetActivity.launchCourse(activity, printData.getData().courseId);
        }
    }
}
