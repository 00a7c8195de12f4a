package com.weldemex.zhixiang.commonlib.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * The app's request manager, as Glide's annotation processor would generate it for an app
 * module in this package. Glide builds every request manager as a GlideRequests through the
 * factory in com.bumptech.glide.GeneratedAppGlideModuleImpl; requests chain Glide's own
 * RequestBuilder methods.
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }
}
