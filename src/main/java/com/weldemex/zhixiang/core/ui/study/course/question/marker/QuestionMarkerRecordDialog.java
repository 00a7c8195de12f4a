/*
 * Shows a right-anchored, half-width side panel that lists the question markers that have a
 * report, and shows one answered item in detail when its row is tapped. When the activity is
 * created, init filters the markers and builds the list adapter. A tap on a row hides the list
 * container and puts a fresh item card fragment into the result area. A tap on the toolbar swaps
 * the two areas back. The listener's onCancel is called from onDestroy, so it runs however the
 * dialog goes away.
 */
package com.weldemex.zhixiang.core.ui.study.course.question.marker;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.itemcard.ItemCardFragment;
import com.weldemex.itemcard.bean.Item;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.task.QuestionMarker;
import com.weldemex.zhixiang.core.ui.widget.MyToolBar;

import java.util.ArrayList;
import java.util.List;

public class QuestionMarkerRecordDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Holds the record list. It lives inside mRlContainer, which is shown and hidden as a whole.
     */
    private RecyclerView mRvContent;
    private RelativeLayout mRlContainer;
    private MyToolBar mToolbar;
    /**
     * The detail area. It is shown while one item's result is open and hidden when the toolbar
     * returns to the list.
     */
    private RelativeLayout mRlMarkerResultLayout;

    /**
     * Set through setQuestionMarkers before the activity is created, because init loops over it.
     * A dialog the system recreates has lost it and lists nothing.
     */
    private List<QuestionMarker> mQuestionMarkers;

    /**
     * Optional. It is notified once, when the fragment is destroyed.
     */
    private QuestionMarkerRecordDialogListener mDialogListener;

    public interface QuestionMarkerRecordDialogListener {
        void onCancel(QuestionMarkerRecordDialog dialogFragment);
    }

    public QuestionMarkerRecordDialog() {
    }

    public static QuestionMarkerRecordDialog newInstance() {
        Bundle args = new Bundle();
        QuestionMarkerRecordDialog fragment = new QuestionMarkerRecordDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_question_marker_record, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRvContent = view.findViewById(R.id.rv_content);
        mRlContainer = view.findViewById(R.id.rl_container);
        mRlMarkerResultLayout = view.findViewById(R.id.rl_marker_item_result);
        mToolbar = view.findViewById(R.id.toolBar);
        mToolbar.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the views that init uses are already found.
        init();

    }

    public QuestionMarkerRecordDialog setQuestionMarkers(List<QuestionMarker> questionMarkers) {
        mQuestionMarkers = questionMarkers;
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called on every destroy, not only on a user cancel, so the listener also hears about
        // dismissals made in code.
        if (mDialogListener != null) {
            mDialogListener.onCancel(QuestionMarkerRecordDialog.this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is valid here because DialogFragment creates its dialog before onStart.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        //设置宽高
        layoutParams.gravity = Gravity.RIGHT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        WindowManager windowManager = window.getWindowManager();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        Point outSize = new Point();
        defaultDisplay.getSize(outSize);

        // The panel takes half the display width, for example 960 pixels on a 1920-pixel-wide
        // display, and its full height on the right.
        layoutParams.width = outSize.x / 2;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void init() {

        // Filtering must come first, because the adapter flattens whatever mQuestionMarkers holds
        // when it is built.
        prepareIsResponseQuestionMarkers();
        setRecyclerView();

    }

    private void setRecyclerView() {
        mRvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        QuestionMarkerRecordAdapter adapter = new QuestionMarkerRecordAdapter(getContext(), mQuestionMarkers);
        mRvContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new QuestionMarkerRecordAdapter.ItemClickListener() {
            @Override
            public void click(View view, Item item) {
                showMarkerItemResult(item);
            }
        });
    }

    private void showMarkerItemResult(Item item) {
        mRlMarkerResultLayout.setVisibility(View.VISIBLE);
        mRlContainer.setVisibility(View.GONE);
        String markerItemRecordTag = "marker_item_result";
        // A result already shown under the same tag is removed in the same transaction, so at most
        // one item card is in the detail area.
        Fragment questionMarkerItemCardFragment = getChildFragmentManager().findFragmentByTag(markerItemRecordTag);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (questionMarkerItemCardFragment != null) {
            transaction.remove(questionMarkerItemCardFragment);
        }
        // A new card is built on every tap, even when the same item is tapped again.
        ItemCardFragment itemCardFragment = new ItemCardFragment(getContext(), false, item, 0, null, 0, null);
        transaction.add(R.id.marker_item_result, itemCardFragment, markerItemRecordTag);
        transaction.commit();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.toolBar) {
            setRecordListLayoutVisible();
        }
    }

    private void setRecordListLayoutVisible() {
        // The item card fragment stays attached while hidden. It is only replaced on the next row
        // tap.
        mRlMarkerResultLayout.setVisibility(View.GONE);
        mRlContainer.setVisibility(View.VISIBLE);
    }

    private void prepareIsResponseQuestionMarkers() {
        // A new list is built, so the caller's list is not changed. A null input yields an empty
        // list and an empty panel.
        List<QuestionMarker> questionMarkers = new ArrayList<>();
        if (mQuestionMarkers != null) {
            for (QuestionMarker questionMarker : mQuestionMarkers) {
                // Only markers that report isQuestionResponseHasItemReport as true are listed.
                if (questionMarker.isQuestionResponseHasItemReport()) {
                    questionMarkers.add(questionMarker);
                }
            }
        }
        mQuestionMarkers = questionMarkers;
    }

    public QuestionMarkerRecordDialog setDialogListener(QuestionMarkerRecordDialogListener dialogListener) {
        this.mDialogListener = dialogListener;
        // Returns this so that calls can be chained with setQuestionMarkers.
        return QuestionMarkerRecordDialog.this;
    }
}
