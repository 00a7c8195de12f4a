/*
 * Publishing screen for questions: it supplies the "question" type, which gives the ask-question
 * title and tags the request and success event.
 */
package com.weldemex.zhixiang.core.ui.study.course.v2.thread.publish;

import android.os.Bundle;

public class PublishQuestionFragment extends AbstractPublishThreadFragment  {
    /**
     * Stores the course id under "targetId", the key the base fragment reads.
     */
    public static PublishQuestionFragment newInstance(int targetId) {
        PublishQuestionFragment fragment = new PublishQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("targetId", targetId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected String getType() {
        return "question";
    }
}
