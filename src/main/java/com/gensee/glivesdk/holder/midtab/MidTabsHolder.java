/*
 * initComp finds the five tab views, or builds a row of them when the layout lacks lyTab1. It
 * labels as many tabs as getTabLabels gives and hides the rest. A click marks one tab selected,
 * records it and forwards the click. layout must run after initComp: it picks the saved or default
 * tab and replays it through onClick. onSaveInstence stores the tab for the next layout.
 */
package com.gensee.glivesdk.holder.midtab;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;

/**
 * The tab row between the top area and the panels (document/video, chat, Q&A, ...). Tapping a
 * tab selects it and hands the tap on to the screen, which shows that tab's panel. The selected
 * tab survives the activity being recreated.
 */
public abstract class MidTabsHolder extends BaseHolder {

    /**
     * Bundle key under which the selected tab's view id is saved and restored.
     */
    private static final String KEY_ACTIVE_TAB = "glive.mid.tab.active";
    /**
     * The order defines the 1-based tab numbers used by updateTabText and by the labels from
     * getTabLabels.
     */
    protected static final int[] TAB_IDS = {R.id.lyTab1, R.id.lyTab2, R.id.lyTab3, R.id.lyTab4, R.id.lyTab5};

    /**
     * The screen's handler, taken from the holder's value. It receives every tab click after
     * selection.
     */
    private View.OnClickListener onTabClickListener;
    /**
     * The id of the selected tab; 0 until a tab is first selected.
     */
    private int activeId;

    public MidTabsHolder(View rootView, Object value) {
        super(rootView, value);
    }

    @Override
    protected void initData(Object value) {
        if (value instanceof View.OnClickListener) {
            onTabClickListener = (View.OnClickListener) value;
        }
    }

    /**
     * The label of each tab; tabs past the labels' end are not shown.
     */
    protected abstract int[] getTabLabels();

    /**
     * The tab selected on a first start.
     */
    protected abstract int getDefaultTabId();

    @Override
    protected void initComp(Object value) {
        int[] labels = getTabLabels();
        LinearLayout row = null;
        // The row is built only when the layout has no lyTab1. Its height is 44 dp in pixels: at
        // density 3 that is 132 px.
        if (findViewById(R.id.lyTab1) == null && rootView instanceof ViewGroup) {
            row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            ((ViewGroup) rootView).addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (44 * getContext().getResources().getDisplayMetrics().density)));
        }
        for (int i = 0; i < TAB_IDS.length; i++) {
            View tab = findViewById(TAB_IDS[i]);
            if (tab == null && row != null) {
                TextView tv = new TextView(getContext());
                tv.setId(TAB_IDS[i]);
                tv.setGravity(Gravity.CENTER);
                // Width 0 with weight 1 shares the row equally: five tabs each take a fifth.
                row.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                tab = tv;
            }
            // A layout may lack some tabs; those are skipped.
            if (tab == null) {
                continue;
            }
            // With four labels, for example, tab 5 is hidden and gets no click listener.
            if (i < labels.length) {
                if (tab instanceof TextView) {
                    ((TextView) tab).setText(labels[i]);
                }
                tab.setOnClickListener(this);
            } else {
                tab.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Selecting before forwarding means the screen's handler already sees the new id from
        // getAcitiveId.
        selectTab(v.getId());
        if (onTabClickListener != null) {
            onTabClickListener.onClick(v);
        }
    }

    private void selectTab(int id) {
        activeId = id;
        // Exactly one tab ends up selected and coloured as selected; all the others are reset.
        for (int tabId : TAB_IDS) {
            View tab = findViewById(tabId);
            if (tab != null) {
                tab.setSelected(tabId == id);
                if (tab instanceof TextView) {
                    ((TextView) tab).setTextColor(getContext().getResources().getColor(
                            tabId == id ? R.color.gl_tab_text_selected : R.color.gl_tab_text_not_selected));
                }
            }
        }
    }

    public int getAcitiveId() {
        return activeId;
    }

    /**
     * Selects the saved tab, or the default one, and shows its panel.
     */
    @Override
    public void layout(Bundle bundle) {
        // A missing bundle or a missing key both fall back to the default tab.
        int id = bundle == null ? getDefaultTabId() : bundle.getInt(KEY_ACTIVE_TAB, getDefaultTabId());
        View tab = findViewById(id);
        // If the saved tab has no view, nothing is selected and activeId keeps its value.
        if (tab != null) {
            // This goes through onClick, not selectTab, so the screen also shows the panel of the
            // restored tab.
            onClick(tab);
        }
    }

    @Override
    public void onSaveInstence(Bundle bundle) {
        // The value saved is 0 if no tab was ever selected.
        bundle.putInt(KEY_ACTIVE_TAB, activeId);
    }

    /**
     * Relabels the tab at the 1-based index.
     */
    public void updateTabText(int index, String text) {
        // The index must be 1 to 5, and 2 names lyTab2; 0 or 6 throws
        // ArrayIndexOutOfBoundsException.
        View tab = findViewById(TAB_IDS[index - 1]);
        if (tab instanceof TextView) {
            ((TextView) tab).setText(text);
        }
    }

    public void showTab4(boolean show) {
        showTab(R.id.lyTab4, show);
    }

    public void showTab5(boolean show) {
        showTab(R.id.lyTab5, show);
    }

    /**
     * A tab with no view is ignored; hiding uses GONE, so the remaining tabs share the row.
     */
    private void showTab(int id, boolean show) {
        View tab = findViewById(id);
        if (tab != null) {
            tab.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
