/*
 * Shows the live session's text info in three sections (description, schedule, speaker), each
 * hidden when its text is empty. show(true) asks the SDK for live info until setInfo has stored
 * one, and setInfo fills the sections and decides which separator lines appear. onSwitchSkin
 * reapplies text, line and background colors looked up by name through ResManager.
 */
package com.gensee.glivesdk.holder.introduction;

import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gensee.entity.LiveInfo;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.glivesdk.util.ResManager;
import com.gensee.utils.StringUtil;

public class IntrodutionHolder extends BaseHolder {

    private TextView tvIntrodution;
    private TextView tvPlan;
    private TextView tvSpeaker;
    private TextView tvIntrodutionTitle;
    private TextView tvPlanTitle;
    private TextView tvSpeakerTitle;
    private View tvIntrodutionLine1;
    private View tvIntrodutionLine2;
    private TextView lyIntrolLine1;
    private TextView lyIntrolLine2;
    private LinearLayout llPlan;
    private LinearLayout llSpeaker;
    private LinearLayout llDescription;
    public IntrodutionHolder(View rootView, Object param) {
        super(rootView, param);
    }

    private LiveInfo liveInfo;

    @Override
    protected void initData(Object param) {

    }

    @Override
    protected void initComp(Object param) {
        llDescription = (LinearLayout) findViewById(R.id.ll_description);
        tvIntrodution = (TextView) findViewById(R.id.tv_introdution);
        tvIntrodutionTitle = (TextView) findViewById(R.id.tv_introdution_title);
        llPlan = (LinearLayout) findViewById(R.id.ll_plan);
        tvPlan = (TextView) findViewById(R.id.tv_plan);
        tvPlanTitle = (TextView) findViewById(R.id.tv_plan_title);
        llSpeaker = (LinearLayout) findViewById(R.id.ll_speaker);
        tvSpeaker = (TextView) findViewById(R.id.tv_speaker);
        tvSpeakerTitle = (TextView) findViewById(R.id.tv_speaker_title);
        tvIntrodutionLine1 = (View) findViewById(R.id.tv_introdution_line1);
        tvIntrodutionLine2 = (View) findViewById(R.id.tv_introdution_line2);
        // These TextView fields use the same ids as the View line fields above, so they point at
        // the same views; setInfo toggles the lines through them.
        lyIntrolLine1 = (TextView) findViewById(R.id.tv_introdution_line1);
        lyIntrolLine2 = (TextView) findViewById(R.id.tv_introdution_line2);
    }


    @Override
    public void onSwitchSkin() {
        super.onSwitchSkin();
        // Body texts use one color name and section titles another, so all three sections change
        // together on a skin switch.
        tvIntrodution.setTextColor(getContext().getResources().getColor(ResManager.getColorId("gl_tv_introdution_color")));
        tvIntrodutionTitle.setTextColor(getContext().getResources().getColor(ResManager.getColorId("gl_tv_introdution_title_color")));
        tvPlan.setTextColor(getContext().getResources().getColor(ResManager.getColorId("gl_tv_introdution_color")));
        tvPlanTitle.setTextColor(getContext().getResources().getColor(ResManager.getColorId("gl_tv_introdution_title_color")));
        tvSpeaker.setTextColor(getContext().getResources().getColor(ResManager.getColorId("gl_tv_introdution_color")));
        tvSpeakerTitle.setTextColor(getContext().getResources().getColor(ResManager.getColorId("gl_tv_introdution_title_color")));
        tvIntrodutionLine1.setBackgroundResource(ResManager.getColorId("gl_tv_introdution_line_color"));
        tvIntrodutionLine2.setBackgroundResource(ResManager.getColorId("gl_tv_introdution_line_color"));
        rootView.setBackgroundResource(ResManager.getColorId("gl_mid_tab_bg_nor"));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void show(boolean show) {
        // Until setInfo has stored a LiveInfo, every show(true) requests the info from the SDK
        // again; once stored, no further request is made.
        if(show && liveInfo == null){
            RTLive.getIns().getRtSdk().getLiveInfo();
        }
        super.show(show);
    }


    public void setInfo(LiveInfo liveInfo) {
        this.liveInfo = liveInfo;
        // The description variable is reassigned three times and not read afterwards; the values
        // shown come from the variables below.
        String description = liveInfo.getScheduleInfo();
        description = liveInfo.getDescription();
        description = liveInfo.getSpeakerInfo();
        String introdrction = liveInfo.getScheduleInfo();
        // plan holds the description text and fills the description section; introdrction holds
        // the schedule text and fills the plan section.
        String plan = liveInfo.getDescription();
        String speaker = liveInfo.getSpeakerInfo();
        if(StringUtil.isEmpty(plan)){
            llDescription.setVisibility(View.GONE);
        }else {
            // Only CRLF pairs become <br /> so Html.fromHtml keeps line breaks; a lone line feed
            // stays as-is and is treated as plain whitespace.
            plan = plan.replace("\r\n", "<br />");
            llDescription.setVisibility(View.VISIBLE);
            tvIntrodution.setText(Html.fromHtml(plan));
        }
        if(StringUtil.isEmpty(introdrction)){
            llPlan.setVisibility(View.GONE);
        }else {
            introdrction = introdrction.replace("\r\n", "<br />");
            llPlan.setVisibility(View.VISIBLE);
            // The separator above the schedule section shows only when the description section is
            // also visible.
            lyIntrolLine1.setVisibility(StringUtil.isEmpty(plan) ? View.GONE : View.VISIBLE);
            tvPlan.setText(Html.fromHtml(introdrction));
        }
        if(StringUtil.isEmpty(speaker)){
            llSpeaker.setVisibility(View.GONE);
        }else {
            speaker = speaker.replace("\r\n","<br />");
            llSpeaker.setVisibility(View.VISIBLE);
            lyIntrolLine2.setVisibility(StringUtil.isEmpty(plan) && StringUtil.isEmpty(introdrction) ? View.GONE:View.VISIBLE);
            tvSpeaker.setText(Html.fromHtml(speaker));
        }
    }


}
