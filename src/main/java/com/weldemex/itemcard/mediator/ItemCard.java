/*
 * Mediator view that builds an item card from a material component and a response component, and
 * relays paging and question events to an outside listener. Components are first passed to
 * registerComponent, which gives each one a back-reference to this card and stores it under the
 * name it reports. createItemCardView then stacks them in a vertical layout inside a scroll view,
 * optionally under an AI personality view. setItemData pushes the item's material and questions
 * into whichever components exist. Page and question requests are forwarded to the
 * ItemCardListener; when none is set they return false or are ignored.
 */
package com.weldemex.itemcard.mediator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.weldemex.itemcard.R;
import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.components.Component;
import com.weldemex.itemcard.components.material.MaterialComponent;
import com.weldemex.itemcard.components.response.ResponseComponent;
import com.weldemex.itemcard.listener.ItemCardListener;
import com.weldemex.itemcard.utils.AIHelper;
import com.weldemex.itemcard.view.AIPersonalityView;

public class ItemCard extends FrameLayout implements Mediator {

    private Context mContext;
    private MaterialComponent mMaterialComponent;
    private ResponseComponent mResponseComponent;
    private AIPersonalityView mAIPersonalityView;
    private Item mItem;
    private int mItemPosition;
    private ItemCardListener mItemCardListener;

    public ItemCard(@NonNull Context context) {
        this(context, null);
        mContext = context;
    }

    public ItemCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    public ItemCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * The mediator is attached before the name check, so a component with an unknown name still
     * gets it even though the call then throws IllegalStateException. A second component with the
     * same name replaces the first.
     */
    @Override
    public void registerComponent(Component component) {
        component.setMediator(this);
        switch (component.getName()) {
            case "material":
                mMaterialComponent = (MaterialComponent) component;
                break;
            case "response":
                mResponseComponent = (ResponseComponent) component;
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + component.getName());
        }
    }

    /**
     * Run this after registration, because only components already stored are added; addToLayout
     * skips a null component.
     */
    @Override
    public void createItemCardView() {
        NestedScrollView scrollView = new NestedScrollView(mContext);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        scrollView.setLayoutParams(layoutParams);
        // Stretches the content to at least the viewport height, so the background colour fills
        // the card even when the components are short.
        scrollView.setFillViewport(true);
        LinearLayout rootView = new LinearLayout(mContext);
        rootView.setBackgroundResource(R.color.item_card_F5F5F7);
        layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(layoutParams);
        rootView.setOrientation(LinearLayout.VERTICAL);
        // The AI personality view is created only here, and only when the assistant is disabled
        // and the personality flag is open; otherwise mAIPersonalityView stays null.
        if (!AIHelper.isIsAIAssistantEnabled() && AIHelper.isAIPersonalityOpen()) {
            rootView.addView(createAIPersonalityView());
        }
        addToLayout(rootView, mMaterialComponent);
        addToLayout(rootView, mResponseComponent);
        scrollView.addView(rootView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(scrollView);
    }

    /**
     * Re-applies the creation-time condition to show or hide an existing AI personality view. It
     * does nothing if the view was never created, so turning the flag on later cannot make it
     * appear.
     */
    public void checkAIPersonaltyVisible() {
        if (mAIPersonalityView != null) {
            if (!AIHelper.isIsAIAssistantEnabled() && AIHelper.isAIPersonalityOpen()) {
                mAIPersonalityView.setVisibility(VISIBLE);
            } else {
                mAIPersonalityView.setVisibility(GONE);
            }
        }
    }

    private View createAIPersonalityView() {
        mAIPersonalityView = new AIPersonalityView(getContext());
        return mAIPersonalityView;
    }

    /**
     * Each component fills the width and wraps its height, so the material is laid out above the
     * response in the order of the calls.
     */
    private void addToLayout(LinearLayout rootView, View component) {
        if (component != null) {
            ViewGroup.LayoutParams componentParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            rootView.addView(component, componentParams);
        }
    }

    /**
     * The item must be non-null whenever either component is registered. The position is kept so
     * that nextPage and prevPage can report which card asked.
     */
    @Override
    public void setItemData(Item item, int position) {
        mItem = item;
        mItemPosition = position;
        if (mResponseComponent != null) {
            mResponseComponent.setQuestions(item.getQuestions());
        }

        if (mMaterialComponent != null) {
            mMaterialComponent.setTvMaterial(item.getMaterial());
        }
    }

    @Override
    public Item getItem() {
        return mItem;
    }

    @Override
    public int getItemPosition() {
        return mItemPosition;
    }

    @Override
    public int getQuestionWidgetIndex() {
        // Falls back to index 0 when no response component is registered.
        return mResponseComponent == null ? 0 : mResponseComponent.getQuestionWidgetIndex();
    }

    @Override
    public boolean nextPage() {
        // Gives the listener's answer for this card's position, or false when no listener is set.
        return mItemCardListener != null ? mItemCardListener.onNextPage(getItemPosition()) : false;
    }

    @Override
    public boolean prevPage() {
        return mItemCardListener != null ? mItemCardListener.onPrevPage(getItemPosition()) : false;
    }

    @Override
    public void setItemCardListener(ItemCardListener itemCardListener) {
        mItemCardListener = itemCardListener;
    }

    @Override
    public void setQuestionIndex(ItemQuestion question) {
        if (mItemCardListener != null) {
            mItemCardListener.setQuestionIndex(question);
        }
    }

    /**
     * Requires a registered response component, since the call goes straight to it; the same holds
     * for showItemQuestionAnalysis.
     */
    @Override
    public void redirectToQuestionPage(int position) {
        mResponseComponent.redirectToQuestionPage(position);
    }

    @Override
    public void showItemQuestionAnalysis(ItemQuestion itemQuestion) {
        mResponseComponent.showItemQuestionAnalysis(itemQuestion);
    }

    /**
     * The card itself is the view that a parent inserts.
     */
    @Override
    public View getItemCardView() {
        return this;
    }
}
