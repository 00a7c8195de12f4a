/*
 * Lets the player pick a video definition from a full-screen side panel and returns the choice
 * through a NormalCallback. The offered definitions and the current one are not passed as
 * arguments. They are read from LargeIntentDataHolder under KEY_DATA and KEY_SELECT_DATA, so the
 * caller has to store them there before showing the dialog. Each row is either a plain text label
 * for SHD, HD and SD or a richer card for other definitions, and the current definition is
 * highlighted. Tapping a row dismisses the panel and then reports the chosen ResourceDefinition.
 */
package com.weldemex.zhixiang.core.ui.study.course.v2.dialog;

import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.weldemex.cloud.core.entity.ResourceDefinition;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.databinding.DialogPlayerDefinitionChooseBinding;
import com.weldemex.zhixiang.core.databinding.ItemPlayerDefinitionChooseBinding;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseDialogFragment;
import com.weldemex.zhixiang.core.ui.widget.recycler.BaseBindingQuickAdapter;
import com.weldemex.zhixiang.core.util.LargeIntentDataHolder;
import com.weldemex.zhixiang.core.util.StringUtilsEx;
import com.weldemex.zhixiang.core.util.common.NormalCallback;

import java.util.ArrayList;
import java.util.Map;

public class PlayerDefinitionChooseDialogFragment
        extends BaseDialogFragment<DialogPlayerDefinitionChooseBinding, IBasePresenter> {

    /**
     * Holder keys: KEY_DATA maps to a Map whose values are the offered definitions, and
     * KEY_SELECT_DATA maps to the currently playing ResourceDefinition.
     */
    public static final String KEY_DATA = "data";
    public static final String KEY_SELECT_DATA = "select_data";

    private NormalCallback<ResourceDefinition> mCallback;
    private BaseBindingQuickAdapter<ResourceDefinition, ItemPlayerDefinitionChooseBinding> mAdapter;

    private ISchoolService mSiteService = new SchoolServiceImpl();

    /**
     * Fills the whole screen with right and centered-vertical gravity and draws
     * bg_player_menu_choose as the window background.
     */
    @Override
    protected void setDialogStyle() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(R.drawable.bg_player_menu_choose);

        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    @Override
    protected void initView(View view) {
        Map<?, ResourceDefinition> definitionMap = (Map<?, ResourceDefinition>) LargeIntentDataHolder.get(KEY_DATA);
        ResourceDefinition definition = (ResourceDefinition) LargeIntentDataHolder.get(KEY_SELECT_DATA);
        // The root spans the whole window, so a tap on any area outside the rows closes the panel.
        getBinding().getRoot().setOnClickListener(v -> {
            dismiss();
        });
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows follow the iteration order of the map's values, copied into a new ArrayList for the
        // adapter.
        mAdapter = new BaseBindingQuickAdapter<ResourceDefinition, ItemPlayerDefinitionChooseBinding>(new ArrayList<>(definitionMap.values())) {
            @Override
            protected void convert(BaseBindingHolder<ItemPlayerDefinitionChooseBinding> holder, ResourceDefinition data) {
                // Standard definitions show only tvContent, with a localized name looked up from
                // the enum constant's name(). Selection is shown by comparing the constant to the
                // current definition.
                if (data == ResourceDefinition.SHD || data == ResourceDefinition.HD || data == ResourceDefinition.SD) {
                    holder.getViewBinding().clVideoRes.setVisibility(View.GONE);
                    holder.getViewBinding().tvContent.setVisibility(View.VISIBLE);
                    holder.getViewBinding().tvContent.setText(StringUtilsEx.getDefinitionStringName(getContext(), data.name()));
                    holder.getViewBinding().tvContent.setSelected(data == definition);
                } else {
                    holder.getViewBinding().clVideoRes.setVisibility(View.VISIBLE);
                    holder.getViewBinding().tvContent.setVisibility(View.GONE);
                    // 4K card. When it is the current definition, the title and hint text are
                    // painted with a horizontal gradient between two colors; otherwise they are
                    // marked unselected.
                    if (data == ResourceDefinition.VIDEO_4K) {
                        holder.getViewBinding().tvVideoRes.setText(R.string.video_4k_text);
                        holder.getViewBinding().tvVideoResHint.setText(R.string.video_4k_intro);
                        holder.getViewBinding().tvVideoMaxLevel.setText(R.string.video_4k);
                        holder.getViewBinding().tvVideoMaxLevel.setBackgroundResource(R.drawable.bg_video_status_4k_sign);
                        if (data == definition) {
                            // The gradient runs from x 0 to the text size times the character
                            // count. A 40 px text size with 6 characters, for example, ends it at
                            // 240 px, and CLAMP holds the end color beyond that. The same shader
                            // is also set on the hint's paint.
                            LinearGradient pureRadius = new LinearGradient(
                                    0.0f, 0.0f,
                                    holder.getViewBinding().tvVideoRes.getPaint().getTextSize() * holder.getViewBinding().tvVideoRes.getText().length(), 0.0f, ColorUtils.getColor(R.color.color_FCEABE), ColorUtils.getColor(R.color.color_F7D27B),
                                    Shader.TileMode.CLAMP);
                            holder.getViewBinding().tvVideoRes.getPaint().setShader(pureRadius);
                            holder.getViewBinding().tvVideoResHint.getPaint().setShader(pureRadius);
                        } else {
                            holder.getViewBinding().tvVideoRes.setSelected(false);
                            holder.getViewBinding().tvVideoResHint.setSelected(false);
                        }
                    } else {
                        // Any other non-standard definition gets the 2K card, highlighted through
                        // the selected state rather than a shader.
                        holder.getViewBinding().tvVideoRes.setText(R.string.video_2k_text);
                        holder.getViewBinding().tvVideoResHint.setText(R.string.video_2k_intro);
                        holder.getViewBinding().tvVideoMaxLevel.setText(R.string.video_2k);
                        holder.getViewBinding().tvVideoMaxLevel.setBackgroundResource(R.drawable.bg_video_status_2k_sign);
                        holder.getViewBinding().tvVideoRes.setSelected(data == definition);
                        holder.getViewBinding().tvVideoResHint.setSelected(data == definition);
                    }
                }
            }
        };

        // Puts 8 dp above every row except the first, so spacing appears only between rows.
        getBinding().recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = ConvertUtils.dp2px(8);
                }
            }
        });
        getBinding().recyclerView.setAdapter(mAdapter);
        // Dismisses first, then reads the tapped item and passes it to success when a callback is
        // set.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            dismiss();
            ResourceDefinition selectDefinition = mAdapter.getItem(position);
            if (mCallback != null) {
                mCallback.success(selectDefinition);
            }
        });
    }

    /**
     * Returns this so the callback can be chained onto construction before the dialog is shown.
     */
    public PlayerDefinitionChooseDialogFragment setOnEventListener(NormalCallback<ResourceDefinition> callback) {
        mCallback = callback;
        return this;
    }
}
