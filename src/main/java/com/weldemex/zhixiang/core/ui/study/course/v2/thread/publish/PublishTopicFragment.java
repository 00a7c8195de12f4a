/*
 * Publishing screen for topics: it supplies the "discussion" type, which the base fragment treats
 * as a non-question and titles as a posted topic.
 */
package com.weldemex.zhixiang.core.ui.study.course.v2.thread.publish;

import android.os.Bundle;

public class PublishTopicFragment extends AbstractPublishThreadFragment {
    /**
     * Stores the course id under "targetId", the key the base fragment reads.
     */
    public static PublishTopicFragment newInstance(int targetId) {
        PublishTopicFragment fragment = new PublishTopicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("targetId", targetId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getType() {
        return "discussion";
    }
}
