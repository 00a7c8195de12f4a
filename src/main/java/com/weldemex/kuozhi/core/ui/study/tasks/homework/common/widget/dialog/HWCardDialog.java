/*
 * Shows the homework answer card as a full-screen dialog anchored to the bottom, with one grid
 * cell per question. The caller must call setTitle, setQuestionList, isParse and
 * setOnClickSubmitListener before the dialog is shown, because initView reads those fields once,
 * when the view is inflated. Tapping a cell passes its position to the listener and closes the
 * dialog. The submit button calls the listener's onSubmit and is hidden in parse mode, and the
 * back view only closes the dialog.
 */
package com.weldemex.kuozhi.core.ui.study.tasks.homework.common.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.study.tasks.homework.HWQuestionBean;
import com.weldemex.kuozhi.core.ui.study.tasks.homework.common.adapter.HWCardAdapter;
import com.weldemex.kuozhi.core.ui.study.tasks.homework.common.adapter.HWParseCardAdapter;

import java.util.List;

public class HWCardDialog extends DialogFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView mHeadTitleView;
    private View mBackView;
    private View mSubmitBtn;
    private GridView mCardItemGridView;
    /**
     * Chooses the adapter in getCardAdapter and hides the submit button when true.
     */
    private boolean isParse;
    private String mTitle;
    private List<HWQuestionBean> questionList;
    private OnClickSubmitListener onListener;

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setQuestionList(List<HWQuestionBean> questionList) {
        this.questionList = questionList;
    }

    /**
     * Calling this after the view exists changes neither the adapter already in the grid nor the
     * button's visibility.
     */
    public void isParse(boolean isParse) {
        this.isParse = isParse;
    }

    public void setOnClickSubmitListener(HWCardDialog.OnClickSubmitListener onListener) {
        this.onListener = onListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No-title style, so the dialog shows only the inflated layout, themed by PopDialogTheme.
        setStyle(STYLE_NO_TITLE, R.style.PopDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hw_dialog_card, container, false);
        initView(view);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The window is stretched to match the parent in both directions, and gravity BOTTOM
        // anchors the content to the lower edge.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // 设置点击dialog外部让其消失
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    protected void initView(View view) {
        mBackView = view.findViewById(R.id.home);
        mSubmitBtn = view.findViewById(R.id.hw_card_submit);
        mHeadTitleView = view.findViewById(R.id.homework_title);
        mCardItemGridView = view.findViewById(R.id.hw_card_gridview);

        // If setTitle was never called, mTitle is null, and TextView shows null as empty text.
        mHeadTitleView.setText(mTitle);
        mSubmitBtn.setOnClickListener(this);
        mBackView.setOnClickListener(this);

        mCardItemGridView.setAdapter(getCardAdapter(questionList));
        mCardItemGridView.setOnItemClickListener(this);
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
        // between parse and answer modes.
        mSubmitBtn.setVisibility(isParse ? View.INVISIBLE : View.VISIBLE);
    }

    protected BaseAdapter getCardAdapter(List<HWQuestionBean> questionList) {
        // Needs the fragment to be attached, because getActivity() is dereferenced. Both adapters
        // use the same item layout and differ only in how they render each question.
        return isParse ? new HWParseCardAdapter(getActivity().getBaseContext(), questionList, R.layout.hw_item_card)
                : new HWCardAdapter(getActivity().getBaseContext(), questionList, R.layout.hw_item_card);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.home) {
            dismiss();
        } else if (v.getId() == R.id.hw_card_submit) {
            // Assumes setOnClickSubmitListener was called. The dialog stays open after submit, so
            // closing it is left to the listener.
            onListener.onSubmit();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is reported before dismissing, so the listener can act on the chosen
        // question while the dialog is still attached.
        onListener.onClickPosition(position);
        dismiss();
    }

    public interface OnClickSubmitListener {
        void onSubmit();

        void onClickPosition(int position);
    }

}
