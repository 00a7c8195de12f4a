/*
 * Opens the item bank exercise page for the exercise id the page sends, in "learn" mode.
 */
package com.weldemex.zhixiang.core.util.webview.html5.action;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.zhixiang.core.bean.app.webview.html5.JsItemBankExercise;
import com.weldemex.zhixiang.core.bean.app.webview.html5.JsMessage;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin.ItemBankExerciseActivity;
import com.weldemex.zhixiang.core.util.webview.html5.JsAction;

public class JsLinkItemBankExerciseAction extends JsAction<JsMessage<JsItemBankExercise>> {

    public static final String ACTION = "kuozhi_itembank";

    @Override
    protected void handleAction(AppCompatActivity activity, JsMessage<JsItemBankExercise> printData) {
        // The id arrives as text and is parsed to an int; a non-numeric id throws
        // NumberFormatException here.
        ItemBankExerciseActivity.launch(activity, Integer.parseInt(printData.getData().exerciseId), "learn");
    }
}
