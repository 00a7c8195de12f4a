/*
 * A grid of share targets, one cell per platform known to ShareSDK, each with an icon and label
 * looked up by platform name. initData fills shareList from the SDK, or with a fixed sample list
 * in the layout editor. initView then binds that list to a five-column RecyclerView. Tapping a
 * cell passes that platform's name to the listener set through setOnEventListener.
 */
package com.weldemex.zhixiang.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.databinding.ItemShareBinding;
import com.weldemex.zhixiang.core.ui.widget.recycler.BaseBindingQuickAdapter;
import com.weldemex.zhixiang.core.util.common.NormalCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ESShareView extends FrameLayout {
    /**
     * Icons keyed by platform name, plus a "custom" key. Names not found here fall back to the
     * share_user drawable in getResIdForPlatform.
     */
    private Map<String, Integer> imageMap = new HashMap<String, Integer>() {
        {
            put(Wechat.NAME, R.drawable.ic_share_wx);
            put(WechatMoments.NAME, R.drawable.ic_share_wx_friend);
            put(WechatFavorite.NAME, R.drawable.ssdk_oks_classic_wechatfavorite);
            put(SinaWeibo.NAME, R.drawable.ssdk_oks_classic_sinaweibo);
            put(QQ.NAME, R.drawable.ic_share_qq);
            put(QZone.NAME, R.drawable.ssdk_oks_classic_qzone);
            put("custom", R.drawable.share_user);
        }
    };

    /**
     * Field initializers run after the FrameLayout super constructor returns, so getResources()
     * here, resolved on the enclosing view, already has a context. The QQ label is a fixed string
     * rather than a resource.
     */
    private Map<String, String> textMap = new HashMap<String, String>() {
        {
            put(Wechat.NAME, getResources().getString(R.string.share_wx));
            put(WechatMoments.NAME, getResources().getString(R.string.share_wx_friend));
            put(WechatFavorite.NAME, getResources().getString(R.string.share_wx_favorite));
            put(SinaWeibo.NAME, getResources().getString(R.string.share_weibo));
            put(QQ.NAME, "QQ");
            put(QZone.NAME, getResources().getString(R.string.share_qzone));
            put("custom", getResources().getString(R.string.send_to_friend));
        }
    };
    private List<String> shareList = new ArrayList<>();
    public NormalCallback<String> mOnEventListener;

    /**
     * initData has to fill shareList before initView builds the adapter, since the adapter is
     * given that same list instance.
     */
    public ESShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
        initView(context);
    }

    public ESShareView(Context context) {
        this(context, null);
    }

    public ESShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initData() {
        shareList.clear();
        // In the layout editor the SDK is not queried, and five fixed platforms are listed so the
        // preview shows a populated grid.
        if (isInEditMode()) {
            shareList.add(Wechat.NAME);
            shareList.add(WechatMoments.NAME);
            shareList.add(QQ.NAME);
            shareList.add(QZone.NAME);
            shareList.add(SinaWeibo.NAME);
        } else {
            final Platform[] platforms = ShareSDK.getPlatformList();
            // With no platforms the view hides itself and leaves shareList empty; initView still
            // runs and builds an adapter with no items.
            if (platforms == null || platforms.length == 0) {
                setVisibility(View.GONE);
                return;
            }

            for (Platform platform : platforms) {
                shareList.add(platform.getName());
            }
        }
    }

    private void initView(Context context) {
        RecyclerView recyclerView = new RecyclerView(context);
        addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Five columns per row; for example, seven platforms fill one full row and two cells of a
        // second row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        BaseBindingQuickAdapter<String, ItemShareBinding> adapter = new BaseBindingQuickAdapter<String, ItemShareBinding>(shareList) {
            @Override
            protected void convert(BaseBindingHolder<ItemShareBinding> holder, String item) {
                holder.getViewBinding().ivContent.setImageResource(getResIdForPlatform(item));
                holder.getViewBinding().tvName.setText(getTextForPlatform(item));
            }

            private String getTextForPlatform(String item) {
                // Any name missing from textMap gets the same label as the "custom" entry.
                return textMap.containsKey(item) ? textMap.get(item) : ESShareView.this.getResources().getString(R.string.send_to_friend);
            }

            private int getResIdForPlatform(String item) {
                return imageMap.containsKey(item) ? imageMap.get(item) : R.drawable.share_user;
            }
        };
        recyclerView.setAdapter(adapter);
        // The item at the tapped position is the platform name, so the listener receives a name
        // such as Wechat.NAME rather than an index. Nothing is sent while no listener is set.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (mOnEventListener != null) {
                mOnEventListener.success(adapter.getItem(position));
            }
        });
    }

    public void setOnEventListener(NormalCallback<String> callback) {
        mOnEventListener = callback;
    }
}
