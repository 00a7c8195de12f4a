/*
 * Shows homework questions as a grid of cards in a full-screen dialog anchored to the bottom of
 * the window. The caller sets the title, question list, parse flag and listener before the dialog
 * is shown, because initView reads those fields only once, when the view is inflated. The parse
 * flag picks the grid adapter and hides the submit button. Tapping a card reports its position to
 * the listener and then closes the dialog. Submit only notifies the listener, and the back view
 * closes the dialog.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.homework.common.widget.dialog;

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

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWQuestionBean;
import com.weldemex.zhixiang.core.ui.study.tasks.homework.common.adapter.HWCardAdapter;
import com.weldemex.zhixiang.core.ui.study.tasks.homework.common.adapter.HWParseCardAdapter;

import java.util.List;

public class HWCardDialog extends DialogFragment implements View.OnClickListener,AdapterView.OnItemClickListener{
    private String mTitle;
    /**
     * When true, the grid uses HWParseCardAdapter and the submit button is hidden; initView reads
     * it only once.
     */
    private boolean isParse;
    private List<HWQuestionBean> questionList;
    private View mBackView;
    private View mSubmitBtn;
    private TextView mHeadTitleView;
    /**
     * Optional; when it is null, card taps still dismiss the dialog but submit does nothing.
     */
    private OnClickSubmitListener onListener;
    private GridView mCardItemGridView;

    public void setTitle(String title){
        this.mTitle=title;
    }
    public void setQuestionList(List<HWQuestionBean> list){
        this.questionList=list;
    }
    /**
     * Despite its name this is a setter; call it before the view is created or it has no effect on
     * the grid or the button.
     */
    public void isParse(boolean isParse){
        this.isParse=isParse;
    }

    public void setOnClickSubmitListener(OnClickSubmitListener onListener){
        this.onListener=onListener;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before onCreateDialog builds the dialog, so that the
        // no-title style and PopDialogTheme apply to it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PopDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.hw_dialog_card, container, false);
        initView(inflate);
        return inflate;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // The attributes are changed on the window that super just created; both sizes are
        // MATCH_PARENT, so the dialog covers the screen with BOTTOM gravity.
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // A touch outside the content cancels the dialog, just like the back view does.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }



    protected void initView(View view){
        mBackView=view.findViewById(R.id.home);
        mSubmitBtn=view.findViewById(R.id.hw_card_submit);
        mHeadTitleView=(TextView)view.findViewById(R.id.homework_title);
        mCardItemGridView=(GridView)view.findViewById(R.id.hw_card_gridview);

        mHeadTitleView.setText(mTitle);
        mSubmitBtn.setOnClickListener(this);
        mBackView.setOnClickListener(this);

        mCardItemGridView.setAdapter(getCardAdapter(questionList));
        mCardItemGridView.setOnItemClickListener(this);
        // INVISIBLE rather than GONE keeps the button's space in the layout in parse mode.
        mSubmitBtn.setVisibility(isParse ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Needs an attached activity for its context, which holds when it is called from onCreateView.
     */
    protected BaseAdapter  getCardAdapter(List<HWQuestionBean>  list){
        if (isParse){
           return  new HWParseCardAdapter(getActivity().getBaseContext(),list,R.layout.hw_item_card);
        } else {
           return  new HWCardAdapter(getActivity().getBaseContext(),list,R.layout.hw_item_card);
        }

    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.home){
            dismiss();
        }else if (view.getId() == R.id.hw_card_submit){
          // Submit does not dismiss; the listener decides what follows.
          if (onListener != null) {
            onListener.onSubmit();
          }
        }
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener runs before dismissal, and the dialog closes even when no listener is set.
        if (onListener != null) {
            onListener.onClickPosition(position);
        }
        dismiss();
    }


    /**
     * Callback for the submit button and for the index of the card that was tapped.
     */
    public interface OnClickSubmitListener{
        void onSubmit();
        void onClickPosition(int position);
    }
}
