/*
 * Binds a two-level expandable list of lessons for choosing downloads. Group rows show only a
 * title, while child rows are either unit headers or lessons showing download state, selection and
 * lock. Groups and children come as parallel lists, so the child list at index g belongs to group
 * g. updateDownloadStatus writes a download record into the matching lesson beans and redraws, and
 * getChildView reads that record to pick which label or icon to show.
 */
package com.weldemex.zhixiang.core.ui.study.download.v1.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.download.M3U8DbModel;
import com.weldemex.zhixiang.core.bean.study.task.LessonItemBean;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

import java.util.Iterator;
import java.util.List;

public class DownloadSelectAdapter extends BaseExpandableListAdapter {
    private List<LessonItemBean> mGroupItems;
    /**
     * This list runs parallel to the group list, so it needs an entry for every group position or
     * getChildrenCount fails.
     */
    private List<List<LessonItemBean>> mChildItems;
    private Context mContext;

    public DownloadSelectAdapter(Context context, List<LessonItemBean> groupItems, List<List<LessonItemBean>> childItems) {
        mGroupItems = groupItems;
        mChildItems = childItems;
        mContext = context;
    }

    /**
     * Scans every child in every group without stopping at the first match, so all beans that
     * share the lesson id get the same record. A null record puts those lessons back into the
     * selectable icon state. Beans are changed in place, so the caller's lists see the update too.
     */
    public void updateDownloadStatus(int lessonId, M3U8DbModel m3U8ModelOld) {
        Iterator<List<LessonItemBean>> iterator = mChildItems.iterator();
        while (iterator.hasNext()) {
            for (LessonItemBean lessonItemBean : iterator.next()) {
                if (lessonItemBean.id == lessonId) {
                    lessonItemBean.m3u8ModelOld = m3U8ModelOld;
                }
            }
        }
        // One full refresh runs after the scan, even when no id matched.
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mGroupItems.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mChildItems.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroupItems.get(groupPosition);
    }

    @Override
    public LessonItemBean getChild(int groupPosition, int childPosition) {
        return mChildItems.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupPanel panel;
        // A new row stores its holder as the view tag, and a recycled row reuses that holder
        // instead of calling findViewById again.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_course_group, null);
            panel = new GroupPanel(convertView);
            convertView.setTag(panel);
        } else {
            panel = (GroupPanel) convertView.getTag();
        }
        LessonItemBean item = mGroupItems.get(groupPosition);

        panel.tvGroupTitle.setText(item.title);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildPanel childPanel;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lesson_child, null);
            childPanel = new ChildPanel(convertView);
            convertView.setTag(childPanel);
        } else {
            childPanel = (ChildPanel) convertView.getTag();
        }

        LessonItemBean item = mChildItems.get(groupPosition).get(childPosition);
        // Only items typed "lesson" get the lesson row, and any other type, including null, is
        // drawn as a unit header.
        if ("lesson".equals(item.itemType)) {
            childPanel.viewLessonUnitTitle.setVisibility(View.GONE);
            childPanel.viewLessonInfo.setVisibility(View.VISIBLE);
            childPanel.tvLessonTitle.setText(item.title);

            // The finish value picks the label: 1 shows finished, 0 shows downloading and -1 shows
            // waiting, and each of these hides the select icon. With no record the lesson counts
            // as not downloaded, so the select icon shows and the label hides.
            if (item.m3u8ModelOld != null && item.m3u8ModelOld.finish == 1) {
                childPanel.ivDownloadSelected.setVisibility(View.GONE);
                childPanel.tvDownloadFinish.setVisibility(View.VISIBLE);
                childPanel.tvDownloadFinish.setText(R.string.download_finish);
            } else if (item.m3u8ModelOld != null && item.m3u8ModelOld.finish == 0) {
                childPanel.ivDownloadSelected.setVisibility(View.GONE);
                childPanel.tvDownloadFinish.setVisibility(View.VISIBLE);
                childPanel.tvDownloadFinish.setText(R.string.downloading);
            } else if (item.m3u8ModelOld != null && item.m3u8ModelOld.finish == -1) {
                childPanel.ivDownloadSelected.setVisibility(View.GONE);
                childPanel.tvDownloadFinish.setVisibility(View.VISIBLE);
                childPanel.tvDownloadFinish.setText(R.string.wait_download);
            } else if (item.m3u8ModelOld == null) {
                childPanel.ivDownloadSelected.setVisibility(View.VISIBLE);
                childPanel.tvDownloadFinish.setVisibility(View.GONE);
            }

            // The glyph and its colour are set whether or not the icon is visible, with one glyph
            // and colour for selected and another for unselected.
            if (item.isSelected) {
                childPanel.ivDownloadSelected.setText(R.string.font_download_select);
                childPanel.ivDownloadSelected.setTextColor(mContext.getResources().getColor(R.color.bg_3DCD7F));
            } else {
                childPanel.ivDownloadSelected.setText(R.string.font_download_unselect);
                childPanel.ivDownloadSelected.setTextColor(mContext.getResources().getColor(R.color.secondary2_font_color));
            }

            // This runs after the selection step, so a locked lesson's glyph text is cleared and
            // the lock background replaces it. Unlocked rows get an empty drawable, which clears
            // any lock background left on a recycled view.
            if (item.lock) {
                childPanel.ivDownloadSelected.setText("");
                childPanel.ivDownloadSelected.setBackgroundResource(R.drawable.lesson_status_lock);
            } else {
                childPanel.ivDownloadSelected.setBackground(new BitmapDrawable());
            }
        } else {
            // For a unit header only the header title is set, and the lesson views of a recycled
            // row are hidden but keep their old content.
            childPanel.viewLessonUnitTitle.setVisibility(View.VISIBLE);
            childPanel.tvUnitTitle.setText(item.title);
            childPanel.viewLessonInfo.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds the group row's views and is kept as the row's tag; ivIndicator is looked up here but
     * this adapter never sets it.
     */
    public static class GroupPanel {
        public TextView tvGroupTitle;
        public ESNewIconView ivIndicator;

        public GroupPanel(View rootView) {
            this.tvGroupTitle = (TextView) rootView.findViewById(R.id.tv_group);
            this.ivIndicator = (ESNewIconView) rootView.findViewById(R.id.iv_indicator);
        }
    }

    /**
     * Holds both the unit header views and the lesson views, because one child layout serves both
     * kinds of item.
     */
    public static class ChildPanel {
        public TextView tvUnitTitle;
        public TextView tvLessonTitle;
        public TextView tvDownloadFinish;
        public ESNewIconView ivDownloadSelected;
        public View viewLessonInfo;
        public View viewLessonUnitTitle;

        ChildPanel(View rootView) {
            this.tvUnitTitle = (TextView) rootView.findViewById(R.id.tv_lesson_chapter);
            this.tvLessonTitle = (TextView) rootView.findViewById(R.id.tv_lesson_name);
            this.tvDownloadFinish = (TextView) rootView.findViewById(R.id.iv_download_finish);
            this.ivDownloadSelected = (ESNewIconView) rootView.findViewById(R.id.iv_download_selected);
            this.viewLessonInfo = rootView.findViewById(R.id.rl_lesson_info);
            this.viewLessonUnitTitle = rootView.findViewById(R.id.rl_unit_title);
        }

    }
}
