/*
 * Lets the user pick local PPT, Word and PDF files and hand them to a listener for publishing.
 * showDocOther scans the files and sorts them by extension into three groups. The groups are held
 * in parallel lists: groupArray holds the titles and childArray holds the files at the same index.
 * Tapping a child toggles its selection and keeps selectDocs in step. The publish button passes
 * the selected files, in selection order, to the listener and then hides the panel. initComp must
 * run before showDocOther because it creates the lists.
 */
package com.gensee.glivesdk.holder.doc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.glivesdk.util.GenseeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DocSelectOtherHolder extends BaseHolder{
	private ImageView ivBack;
	private TextView tvPublishDoc;
	private ExpandableListView expandableListView;
	private DocOtherExpandableAdapter expandableAdapter;
	/**
	 * Group titles; index i here matches the file list at index i in childArray.
	 */
	private List<String> groupArray;
	private List<List<DocObject>> childArray;
	/**
	 * Selected entries in the order they were tapped; created in initComp and cleared on each
	 * showDocOther.
	 */
	private List<DocObject> selectDocs;
	private OnDocSelectOtherListener onDocSelectOtherListener;


	public void setOnDocSelectOtherListener(OnDocSelectOtherListener onDocSelectOtherListener) {
		this.onDocSelectOtherListener = onDocSelectOtherListener;
	}

	public DocSelectOtherHolder(View root,Object act) {
		super(root,act);
	}

	@Override
	protected void initData(Object value) {

	}

	@Override
	protected void initComp(Object value) {
		ivBack = (ImageView) findViewById(R.id.back);
		ivBack.setOnClickListener(this);

		tvPublishDoc = (TextView) findViewById(R.id.doc_publish_tv);
		tvPublishDoc.setOnClickListener(this);

		groupArray = new ArrayList<String>();
		childArray = new ArrayList<List<DocObject>>();

		expandableListView = (ExpandableListView) findViewById(R.id.doc_other_expand_ex);
		expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// Guards against stale positions, such as a click arriving after the lists were
				// cleared, before indexing into childArray.
				if (childArray.size() > 0 && groupPosition < childArray.size() && childArray.get(groupPosition).size() > 0 && childPosition < childArray.get(groupPosition).size()) {
					DocObject docObj = childArray.get(groupPosition).get(childPosition);
					docObj.bSelected = !docObj.bSelected;
					if (docObj.bSelected) {
						selectDocs.add(docObj);
					} else {
						// DocObject does not override equals, so remove matches this exact object.
						selectDocs.remove(docObj);
					}

					if (null != expandableAdapter) {
						expandableAdapter.notifyDataSetChanged();
					}
				}

				// Returning false leaves the click unconsumed by this handler.
				return false;
			}
		});
		expandableListView.setGroupIndicator(null);

		expandableAdapter = new DocOtherExpandableAdapter();
		expandableListView.setAdapter(expandableAdapter);
		selectDocs = new ArrayList<DocObject>();
	}

	
	public void showDocOther(){
		// Each rescan starts with nothing selected, and fresh DocObjects are created below, so
		// earlier selections are dropped.
		selectDocs.clear();

		groupArray.clear();
		groupArray.add("PPT");
		groupArray.add("WORD");
		groupArray.add("PDF");

		List<File> fileList = GenseeUtils.queryFiles(getContext());

		DocObject docObj = null;
		List<DocObject> pptDocs = new ArrayList<DocObject>();
		List<DocObject> wordDocs = new ArrayList<DocObject>();
		List<DocObject> pdfDocs = new ArrayList<DocObject>();
		for(File file : fileList){
			docObj = new DocObject();
			docObj.bSelected = false;
			String fileName = file.getName().toLowerCase();
			// Matching is by substring on the lowercased name, so ".ppt" also covers ".pptx" and
			// ".doc" covers ".docx". Checks run in order, so "notes.pdf.doc" lands in WORD and
			// "Report.PDF" lands in PDF. Files matching none of the three are skipped.
			if (fileName.contains(".ppt") || fileName.contains(".pptx")) {
				docObj.file = file;
				pptDocs.add(docObj);
			} else if (fileName.contains(".doc") || fileName.contains(".docx")) {
				docObj.file = file;
				wordDocs.add(docObj);
			} else if (fileName.contains(".pdf")) {
				docObj.file = file;
				pdfDocs.add(docObj);
			}
		}

		// Added in the same order as the titles, so group 0 is PPT, 1 is WORD and 2 is PDF.
		childArray.clear();
		childArray.add(pptDocs);
		childArray.add(wordDocs);
		childArray.add(pdfDocs);
		if (null != expandableAdapter) {
			expandableAdapter.notifyDataSetChanged();
		}
		// Groups are expanded after the adapter is notified, so every group opens with its new
		// children.
		for (int i = 0; i < groupArray.size(); i++) {
			expandableListView.expandGroup(i);
		}
		
	}
	
	private class DocObject{
		public File file;
		public boolean bSelected;
	}
	
	public class DocOtherExpandableAdapter extends BaseExpandableListAdapter {

		@Override
		public int getGroupCount() {
			return groupArray.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Relies on childArray holding one list per group; both lists stay empty until
			// showDocOther fills them.
			return childArray.get(groupPosition).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return groupArray.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return childArray.get(groupPosition).get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			// Group and child ids are simply their positions.
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View contentView, ViewGroup parent) {
			GroupHolder groupHolder;
			if (contentView == null) {
				groupHolder = new GroupHolder();
				contentView = LayoutInflater.from(getContext()).inflate(R.layout.gl_doc_other_group_item, null);
				groupHolder.tvTotal = (TextView) contentView.findViewById(R.id.doc_other_group_total_tv);
				groupHolder.tvType = (TextView) contentView.findViewById(R.id.doc_other_group_type_tv);
				groupHolder.ivArrow = (ImageView) contentView.findViewById(R.id.doc_other_group_expand_iv);
				contentView.setTag(groupHolder);
			} else {
				groupHolder = (GroupHolder) contentView.getTag();
			}
			// The arrow shows only for groups that have files, and its selected state follows
			// expansion.
			groupHolder.ivArrow.setVisibility(childArray.get(groupPosition).size() > 0 ? View.VISIBLE : View.GONE);
			groupHolder.ivArrow.setSelected(isExpanded);

			groupHolder.tvType.setText(groupArray.get(groupPosition));
			// The group header shows its file count through the gl_doc_other_total format string.
			groupHolder.tvTotal.setText(String.format(getString(R.string.gl_doc_other_total), childArray.get(groupPosition).size()));

			return contentView;
		}

		class GroupHolder {
			public TextView tvType;
			public TextView tvTotal;
			public ImageView ivArrow;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View contentView, ViewGroup parent) {
			ChildHolder childHolder = null;
			if (contentView == null) {
				childHolder = new ChildHolder();
				contentView = LayoutInflater.from(getContext()).inflate(R.layout.gl_doc_other_child_item, null);
				childHolder.tvTitle = (TextView) contentView.findViewById(R.id.doc_other_child_title_tv);
				childHolder.ivSelect = (ImageView) contentView.findViewById(R.id.doc_other_child_right_iv);
				childHolder.ivDivide = (ImageView) contentView.findViewById(R.id.doc_other_child_divide_iv);
				contentView.setTag(childHolder);
			} else {
				childHolder = (ChildHolder) contentView.getTag();
			}
			// The divider is hidden under the last child of a group, so the group ends without a
			// trailing line.
			if (childArray.get(groupPosition).size() > 0) {
				if (childPosition == childArray.get(groupPosition).size() - 1) {
					childHolder.ivDivide.setVisibility(View.GONE);
				} else {
					childHolder.ivDivide.setVisibility(View.VISIBLE);
				}
			}
			// The check mark mirrors the DocObject's bSelected flag, which the child-click handler
			// toggles.
			childHolder.ivSelect.setVisibility(childArray.get(groupPosition).get(childPosition).bSelected ? View.VISIBLE : View.GONE);
			childHolder.tvTitle.setText(childArray.get(groupPosition).get(childPosition).file.getName());

			return contentView;
		}

		class ChildHolder {
			public TextView tvTitle;
			public ImageView ivSelect;
			public ImageView ivDivide;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}


	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.back) {
			show(false);
		} else if (id == R.id.doc_publish_tv) {
			if (null != onDocSelectOtherListener) {
				List<File> files = new ArrayList<File>();
				// Files are collected in selectDocs order; an empty selection skips the listener.
				for(DocObject docObj : selectDocs){
					files.add(docObj.file);
				}
				if(files.size() > 0){
					onDocSelectOtherListener.onDocSelectOther(files);
				}
			}
			// The panel closes after publishing whether or not anything was selected or a listener
			// is set.
			show(false);
		}
	}

	public interface OnDocSelectOtherListener{
		void onDocSelectOther(List<File> files);
	}
}
