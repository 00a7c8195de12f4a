/*
 * Fragment showing one exercise item as a card built through a Mediator. The card is built when
 * lazyLoad runs, not on view creation. The fragment registers itself as the card's listener and
 * forwards page and question events to the listener it was given. While started it listens on
 * EventBus. On pause, destroy or a stop message it halts media players, which it finds by walking
 * the view tree.
 */
package com.weldemex.itemcard;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.itemcard.bean.AssessmentSingleResponse;
import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.ItemType;
import com.weldemex.itemcard.components.material.MaterialComponent;
import com.weldemex.itemcard.components.response.ResponseComponent;
import com.weldemex.itemcard.components.response.widget.BaseWidget;
import com.weldemex.itemcard.listener.ItemCardListener;
import com.weldemex.itemcard.mediator.ItemCard;
import com.weldemex.itemcard.mediator.Mediator;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ItemCardFragment extends BaseLazyFragment implements ItemCardListener {
    private Context mContext;
    private Item mItem;
    private int mExerciseMode;
    private int mItemPosition;//新创建的试题位置
    private List<AssessmentSingleResponse> mSingleResponses;
    private RelativeLayout mFlItemCard;
    private ProgressBar mPb;
    private Mediator mMediator;
    private MaterialComponent materialComponent;
    private boolean mLazyLoad = true;
    private ItemCardListener mItemCardListener;
    private boolean isVisible2User;

    private BaseWidget mBaseWidget;

    public ItemCardFragment() {
        super();
    }

    /**
     * All dependencies arrive here. The no-argument constructor leaves them null, so lazyLoad then
     * returns without building anything.
     */
    public ItemCardFragment(Context context, boolean lazyLoad, Item item, int exerciseMode, List<AssessmentSingleResponse> singleResponses, int itemPosition, ItemCardListener itemCardListener) {
        mContext = context;
        mItem = item;
        mExerciseMode = exerciseMode;
        mSingleResponses = singleResponses;
        mLazyLoad = lazyLoad;
        mItemCardListener = itemCardListener;
        mItemPosition = itemPosition;
    }


    @Override
    protected int layoutId() {
        return R.layout.fragment_item_card;
    }

    @Override
    protected void initView(View rootView) {
        mFlItemCard = rootView.findViewById(R.id.fl_item_card);
        mPb = rootView.findViewById(R.id.progress_bar);

        // The root view requests focus as soon as it is set up, in touch mode as well.
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
    }


    @Override
    protected void lazyLoad() {
        if (mItem == null) {
            return;
        }
        // Building is posted to run later on the UI thread. removeAllViews first drops any card
        // from an earlier load, so repeated loads do not stack cards.
        mFlItemCard.post(new java.lang.Runnable() {
            @Override
            public void run() {
                mFlItemCard.removeAllViews();
                createView();
            }
        });
    }

    /**
     * A MaterialComponent is registered only for items whose type is material; a null type skips
     * it. A ResponseComponent is always registered. Data and listener are set before
     * createItemCardView, then the view is attached.
     */
    private void createView() {
        mMediator = new ItemCard(mContext);
        mMediator.getItemCardView().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mItem.getType() != null && mItem.getType().equals(ItemType.material)) {
            mMediator.registerComponent(new MaterialComponent(mContext));
        }
        mMediator.registerComponent(new ResponseComponent(mContext, mSingleResponses, mExerciseMode));
        mMediator.setItemData(mItem, mItemPosition);

        mMediator.setItemCardListener(this);

        mMediator.createItemCardView();
        mFlItemCard.addView(mMediator.getItemCardView());
    }


    /**
     * Forwards to the outer listener and returns false when there is none. onNextPage does the
     * same.
     */
    @Override
    public boolean onPrevPage(int itemPosition) {
        if (this.mItemCardListener != null) {
            return this.mItemCardListener.onPrevPage(itemPosition);
        }
        return false;
    }

    @Override
    public boolean onNextPage(int itemPosition) {
        if (this.mItemCardListener != null) {
            return this.mItemCardListener.onNextPage(itemPosition);
        }
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 对用户是否可见
        isVisible2User = isVisibleToUser;
    }

    @Override
    public void setQuestionIndex(ItemQuestion itemQuestion) {
        if (mItemCardListener != null) {
            mItemCardListener.setQuestionIndex(itemQuestion);
        }
    }

    /**
     * 跳转切换题目页面
     *
     * @param position
     */
    public void redirectToQuestionPage(int position) {
        // Does nothing until lazyLoad has built the card, since mMediator is set only in
        // createView.
        if (mMediator != null) {
            mMediator.redirectToQuestionPage(position);
        }
    }

    /**
     * 显示当前试题解析按钮
     */
    public void showItemQuestionAnalysis(ItemQuestion itemQuestion) {
        if (mMediator != null){
            mMediator.showItemQuestionAnalysis(itemQuestion);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop limit bus delivery to the started
        // period and keep the calls paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        LogUtils.d("watching", "onDestroy: " + getClass().getSimpleName());
        if (getBaseWidget() != null) {
            getBaseWidget().stopAllResourcePlayer();
        }
        super.onDestroy();
    }

    /**
     * Pausing stops the players of both the response widget and the material component.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getBaseWidget() != null) {
            getBaseWidget().stopAllResourcePlayer();
        }

        if (getMaterial() != null) {
            getMaterial().stopAllResourcePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast is guarded by instanceof, so other card views are skipped.
        if ((mMediator != null) && (mMediator.getItemCardView() != null) && mMediator.getItemCardView() instanceof ItemCard) {
            ((ItemCard) mMediator.getItemCardView()).checkAIPersonaltyVisible();
        }
        Log.i("maihe112-onResume", "" + mItemPosition);
    }

    /**
     * Finds the response widget five parents above the question stem view. Returns null when the
     * container, the stem or its parent is missing. The layout must keep the stem exactly five
     * levels below a BaseWidget for the cast to hold.
     */
    private BaseWidget getBaseWidget() {
        if (mFlItemCard == null) {
            return null;
        }
        if (mBaseWidget == null) {
            if (mFlItemCard.findViewById(R.id.question_stem) == null) {
                return null;
            }
            View view = mFlItemCard.findViewById(R.id.question_stem);
            if (view.getParent() == null) {
                return null;
            }
            return (BaseWidget) mFlItemCard.findViewById(R.id.question_stem).getParent().getParent().getParent().getParent().getParent();
        }
        return mBaseWidget;
    }

    /**
     * Finds the material component as the direct parent of the material root view, with the same
     * null returns as getBaseWidget.
     */
    private MaterialComponent getMaterial() {
        if (mFlItemCard == null) {
            return null;
        }
        if (materialComponent == null) {
            if (mFlItemCard.findViewById(R.id.rl_material_root) == null) {
                return null;
            }
            View view = mFlItemCard.findViewById(R.id.rl_material_root);
            if (view.getParent() == null) {
                return null;
            }
            return (MaterialComponent) mFlItemCard.findViewById(R.id.rl_material_root).getParent();
        }
        return materialComponent;
    }

    /**
     * Runs on the main thread for any String posted on the default bus while started. Only the
     * exact text attachment_player_stop acts, and it stops only the response widget's players.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if (StringUtils.equals(event, "attachment_player_stop")) {
            if (getBaseWidget() != null) {
                getBaseWidget().stopAllResourcePlayer();
            }
        }
    }
}
