/*
 * Shows a grid of page numbers for the live session's current document and lets the user jump to
 * one. notifyData pulls the page list from the document module into the grid adapter. Each cell
 * highlights the current page and, on tap, reports its index to the listener and closes the panel.
 * initComp must run first, since it creates the adapter that notifyData fills.
 */
package com.gensee.glivesdk.holder.doc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gensee.adapter.AbstractAdapter;
import com.gensee.adapter.AbstractViewHolder;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.pdu.PduDoc;
import com.gensee.pdu.PduPage;

public class PageSelectHolder extends BaseHolder{
	private ImageView ivBack;
	private GridView gdPage;
	private PageSelectAdapter pageSelectAdapter;
	private OnPageSwitchListener onPageSwitchListener;
	
	public void setOnPageSwitchListener(OnPageSwitchListener onPageSwitchListener) {
		this.onPageSwitchListener = onPageSwitchListener;
	}

	public PageSelectHolder(View root,Object act) {
		super(root,act);
	}

	@Override
	protected void initData(Object value) {

	}

	
	@Override
	protected void initComp(Object value) {
		// Consume touches so they do not reach the views underneath
		rootView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		ivBack = (ImageView) findViewById(R.id.back);
		ivBack.setOnClickListener(this);
		
		pageSelectAdapter = new PageSelectAdapter();
		gdPage = (GridView) findViewById(R.id.page_gd);
		gdPage.setAdapter(pageSelectAdapter);
		notifyData();
	}


	/**
	 * When no document is open, the adapter keeps whatever pages it showed before.
	 */
	public void notifyData() {
		PduDoc curDoc = RTLive.getIns().getRtSdk().getDocModule().getCurrentDoc();
		if (null != curDoc) {
			pageSelectAdapter.notifyData(curDoc.getPages());
		}
	}
	
	@Override
	public void onClick(View v) {
		// Only the back button is handled here; page taps use the per-cell listener set in
		// initValue.
		if (v.getId() == R.id.back) {
			show(false);
		}
	}

	public interface OnPageSwitchListener{
		void onSwitchPage(int index);
	}
	
	private class PageSelectAdapter extends AbstractAdapter {
		@Override
		protected View createView(Context context) {
			return LayoutInflater.from(context).inflate(R.layout.gl_page_item_layout, null);
		}
		
		@Override
		protected AbstractViewHolder createViewHolder(View convertView) {
			return new PageSelectViewHolder(convertView);
		}
		
		protected class PageSelectViewHolder extends AbstractViewHolder {
			private TextView tvPageIndex;
			
			public PageSelectViewHolder(View convertView) {
				super(convertView);
			}
			
			@Override
			public void initView(View contentView) {
				tvPageIndex = (TextView) contentView.findViewById(R.id.page_index_tv);
			}
			
			@Override
			public void initValue(final int position) {
				// Items are the PduPage objects passed in by notifyData.
				PduPage page = (PduPage) getItem(position);
				
				PduDoc curDoc = RTLive.getIns().getRtSdk().getDocModule().getCurrentDoc();
				// Selection is cleared first because cells are reused; only a cell whose page id
				// equals the current page's id is marked.
				tvPageIndex.setSelected(false);
				if (curDoc != null) {
					PduPage curPage = curDoc.getCurPage();
					if(null != curPage && curPage.getPageId() == page.getPageId()){
						tvPageIndex.setSelected(true);
					}
				}
				
				// Labels are 1-based while the listener gets the 0-based position, so the cell
				// labeled 1 reports 0.
				tvPageIndex.setText("" + (position + 1));
				tvPageIndex.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (onPageSwitchListener != null) {
							onPageSwitchListener.onSwitchPage(position);
						}
						
						// The panel closes on any tap, even when no listener is set.
						show(false);
					}
				});
			}
		}
	}
}
