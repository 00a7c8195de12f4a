/*
 * Shows a course's downloadable lessons as chapter groups with lesson children, lets the user pick
 * lessons and a video definition, and hands each picked lesson to the presenter for download.
 * loadData asks the presenter for the lessons, and the presenter calls back setListViewEvents,
 * which regroups the flat list into mGroupItems and mChildItems for the expandable list adapter.
 * Download progress arrives two ways: through a broadcast receiver registered in onResume, and
 * through main-thread message events. Both end in updateListViewItemStatus, which does nothing
 * until the adapter exists.
 */
package com.weldemex.zhixiang.core.ui.study.download.v1;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.PopupMenu;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.commonlib.utils.IntentUtilsEx;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.download.M3U8DbModel;
import com.weldemex.zhixiang.core.bean.study.task.LessonItemBean;
import com.weldemex.zhixiang.core.databinding.ActivityDownloadSelectBinding;
import com.weldemex.zhixiang.core.module.app.service.AppServiceImpl;
import com.weldemex.zhixiang.core.module.app.service.IAppService;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.study.download.receiver.DownloadStatusReceiver;
import com.weldemex.zhixiang.core.ui.study.download.v1.adapter.DownloadSelectAdapter;
import com.weldemex.zhixiang.core.ui.study.download.v1.helper.M3U8Util;
import com.weldemex.zhixiang.core.ui.widget.dialog.PopupDialog;
import com.weldemex.zhixiang.core.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 根据课程选择下载课时
 */
public class DownloadSelectActivity
		extends BaseActivity<ActivityDownloadSelectBinding, DownloadSelectContract.Presenter>
		implements DownloadSelectContract.View {
	public static final String COURSE_ID = "course_id";
	public static final String COURSE_PROJECT = "course_project";
	/**
	 * Title given to the group inserted in front when there are more child lists than chapter
	 * groups.
	 */
	public static final String CHAPTER_TOP = "前言";

	int mCourseId;
	CourseProject mCourseProject;
	PopupMenu mPopupMenu;
	/**
	 * Definition code sent to the presenter with each download; the menu sets 3, 2 or 1, and the
	 * default 2 is the value of the middle menu item.
	 */
	int mCurVideoDefinition = 2;
	DownloadSelectAdapter mAdapter;
	/**
	 * Flat lesson list last received from the presenter; while it is null, a download click starts
	 * nothing.
	 */
	List<LessonItemBean> mLessonList;
	/**
	 * Group headers, paired by index with the child lesson lists in mChildItems;
	 * composeLessonItems fills both, and both are handed to the adapter.
	 */
	List<LessonItemBean> mGroupItems = new ArrayList<>();
	List<List<LessonItemBean>> mChildItems = new ArrayList<>();
	DownloadStatusReceiver mDownloadStatusReceiver;
	//限制下载的大小 多少字节
	public static final long LIMIT_SIZE = 52428800;
	private IAppService mAppService = new AppServiceImpl();

	/**
	 * Starts this screen; the id and project travel as extras that initIntentData reads back under
	 * the same keys.
	 */
	public static void launch(Context context, int courseId, CourseProject project) {
		Intent intent = new Intent(context, DownloadSelectActivity.class);
		intent.putExtra(COURSE_ID, courseId);
		intent.putExtra(COURSE_PROJECT, project);
		context.startActivity(intent);
	}

	@Override
	protected void initIntentData(Intent intent) {
		// A missing id falls back to 0.
		mCourseId = intent.getIntExtra(COURSE_ID, 0);
		mCourseProject = (CourseProject) IntentUtilsEx.getSerializableExtra(intent, COURSE_PROJECT);
	}

	@Override
	protected DownloadSelectContract.Presenter createPresenter() {
		// Relies on initIntentData having filled mCourseProject, which the presenter later uses to
		// build the course cache.
		return new DownloadSelectPresenter(this, mCourseProject);
	}

	@Override
	protected void initView() {
		initToolBar(R.string.download_lesson);
		init();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The receiver is created and registered only once, on the first resume, and stays
		// registered until onDestroy, so pausing the screen does not drop updates.
		if (mDownloadStatusReceiver == null) {
			mDownloadStatusReceiver = new DownloadStatusReceiver(intent -> {
				// Broadcasts without a lesson id are ignored; otherwise the stored download record
				// for that lesson is read and pushed into the list.
				int lessonId = intent.getIntExtra("lessonId", 0);
				if (lessonId == 0) return;
				M3U8DbModel m3U8DbModel = M3U8Util.queryM3U8Model(mContext, ApiTokenUtils.getUserInfo().id, lessonId, WeldemexApp.app.domain, 2);
				if (mAdapter != null) {
					updateListViewItemStatus(lessonId, m3U8DbModel);
				}
			});

			// From API 33 the not-exported flag is passed, so the receiver only takes broadcasts
			// from within the app.
			if (android.os.Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mDownloadStatusReceiver, new IntentFilter("android.intent.action.DOWNLOAD_STATUS"), android.content.Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mDownloadStatusReceiver, new IntentFilter("android.intent.action.DOWNLOAD_STATUS"));
        }
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Covers the case where the activity is destroyed before its first resume, when no
		// receiver was registered.
		if (mDownloadStatusReceiver != null) {
			unregisterReceiver(mDownloadStatusReceiver);
		}
	}

	private void init() {
		// The definition menu is anchored to the definition label and rewrites that label with the
		// title of the chosen item.
		mPopupMenu = new PopupMenu(this, getBinding().tvVideoDefinitionOption);
		mPopupMenu.getMenuInflater().inflate(
				com.weldemex.zhixiang.core.R.menu.video_definition_option_menu,
				mPopupMenu.getMenu()
		);

		mPopupMenu.setOnMenuItemClickListener(item -> {
			int itemId = item.getItemId();
			if (itemId == com.weldemex.zhixiang.core.R.id.menu_video_shd) {
				mCurVideoDefinition = 3;
			} else if (itemId == com.weldemex.zhixiang.core.R.id.menu_video_hd) {
				mCurVideoDefinition = 2;
			} else if (itemId == com.weldemex.zhixiang.core.R.id.menu_video_sd) {
				mCurVideoDefinition = 1;
			}
			getBinding().tvVideoDefinitionOption.setText(item.getTitle().toString());
			return true;
		});

		getBinding().tvVideoDefinitionOption.setOnClickListener(this::onVideoDefinitionOption);

		getBinding().tvSelectAll.setOnClickListener(this::onSelectAllClick);

		getBinding().tvDownload.setOnClickListener(this::onDownloadClick);
	}

	/**
	 * 获取课程下视频任务
	 */
	@Override
	protected void loadData() {
		mPresenter.onLoadCourseTask(mCourseId);
	}


	/**
	 * Checks free storage and the network, then hands every selected lesson to the presenter,
	 * clearing each selection as it goes. Free space is converted to megabytes and compared with
	 * LIMIT_SIZE / 1048576.0, that is 52428800 / 1048576 = 50.0; below that a toast is shown and
	 * the method carries on.
	 */
	public void onDownloadClick(View view) {
		//判断内存
		if (ConvertUtils.byte2MemorySize(SDCardUtils.getExternalAvailableSize(),
				1048576) < LIMIT_SIZE / 1048576.0) {
			ToastUtils.showShort(R.string.download_memory_size);
		}
		// Off Wi-Fi and with mobile-data video not enabled, downloads wait for the user's answer
		// in a dialog instead of starting at once.
		if (!AppUtil.isWiFiConnect(this) && !mAppService.isWatchVideoByGPRSEnabled()) {
			//开启4g视频
			PopupDialog dialog = PopupDialog.createMuilt(this,
					getString(R.string.notification),
					getString(R.string.play_with_4g_info),
					yesOrNo -> {
						// Only an answer of 2 proceeds. This loop does not skip locked lessons
						// itself, but the presenter's download rejects them with a toast.
						if (yesOrNo != 2 || mLessonList == null) {
							return;
						}
						for (LessonItemBean lessonItemBean : mLessonList) {
							if (lessonItemBean.isSelected) {
								mPresenter.download(lessonItemBean, mCurVideoDefinition);
								lessonItemBean.isSelected = false;
							}
						}
					});
			dialog.setOkText(getString(R.string.yes));
			dialog.setCancelText(getString(R.string.no));
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		} else {
			if (mLessonList == null) {
				return;
			}
			for (LessonItemBean lessonItemBean : mLessonList) {
				// Locked lessons keep their selection and are not sent.
				if (lessonItemBean.lock) {
					continue;
				}
				if (lessonItemBean.isSelected) {
					lessonItemBean.isSelected = false;
					mPresenter.download(lessonItemBean, mCurVideoDefinition);
				}
			}
		}
	}

	public void onVideoDefinitionOption(View view) {
		mPopupMenu.show();
	}

	/**
	 * The button's current text decides the direction: while it reads select-all, the click
	 * selects and switches the text to cancel, and the next click clears.
	 */
	public void onSelectAllClick(View view) {
		//点击全选
		if ((getBinding().tvSelectAll.getVisibility() == View.VISIBLE)
				&& getBinding().tvSelectAll.getText().equals(getString(R.string.select_all))) {
			getBinding().tvSelectAll.setText(getString(R.string.select_all_cancel));
			//全选
			for (List<LessonItemBean> lessonItemChild : mChildItems) {
				for (LessonItemBean lessonItem : lessonItemChild) {
					// Locked lessons and lessons that already carry a download record stay
					// unselected, so select-all only picks lessons without one.
					if (lessonItem.lock) {
						continue;
					}
					if (lessonItem.m3u8Model == null) {
						lessonItem.isSelected = true;
					}
				}
			}
		}
		//现已经全选，在次点击全部取消
		else if ((getBinding().tvSelectAll.getVisibility() == View.VISIBLE)
				&& getBinding().tvSelectAll.getText().equals(getString(R.string.select_all_cancel))) {
			getBinding().tvSelectAll.setText(getString(R.string.select_all));
			//全部取消
			for (List<LessonItemBean> lessonItemChild : mChildItems) {
				for (LessonItemBean lessonItem : lessonItemChild) {
					// Clearing skips lessons that have a download record, leaving their selection
					// as it was.
					if (lessonItem.m3u8Model == null) {
						lessonItem.isSelected = false;
					}
				}
			}
		}
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void setListViewEvents(List<LessonItemBean> lessonItems) {
		// The list is stored even when null, so download clicks always see the latest state.
		mLessonList = lessonItems;
		if (null == lessonItems) {
			return;
		}

		composeLessonItems(lessonItems);

		// If there are more child lists than groups, a CHAPTER_TOP group is put in front so group
		// i still heads child list i.
		if (mGroupItems.size() < mChildItems.size()) {
			LessonItemBean lessonItem = new LessonItemBean();
			lessonItem.title = CHAPTER_TOP;
			mGroupItems.add(0, lessonItem);
		}

		mAdapter = new DownloadSelectAdapter(this, mGroupItems, mChildItems);
		getBinding().elDownload.setAdapter(mAdapter);
		// Every group starts expanded.
		for (int i = 0; i < mAdapter.getGroupCount(); i++) {
			getBinding().elDownload.expandGroup(i);
		}
		getBinding().elDownload.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
			LessonItemBean lessonItem = mAdapter.getChild(groupPosition, childPosition);
			// A locked lesson consumes the click and shows a toast. Any other lesson toggles its
			// selection, and returning false lets the list run its default handling.
			if (lessonItem.lock) {
				ToastUtils.showShort(R.string.lesson_task_lock);
				return true;
			}
			lessonItem.isSelected = !lessonItem.isSelected;
			mAdapter.notifyDataSetChanged();
			return false;
		});

		getBinding().elDownload.setOnGroupClickListener((parent, v, groupPosition, id) -> {
			if (v.getTag() instanceof DownloadSelectAdapter.GroupPanel) {
				DownloadSelectAdapter.GroupPanel groupPanel = (DownloadSelectAdapter.GroupPanel) v.getTag();
				// The state read here is the one before the list toggles the group, because
				// returning false lets the default expand or collapse run afterwards.
				if (parent.isGroupExpanded(groupPosition)) {
					groupPanel.ivIndicator.setText(getString(R.string.font_less));
				} else {
					groupPanel.ivIndicator.setText(getString(R.string.font_more));
				}
			}
			return false;
		});
	}

	@Override
	public void updateListViewItemStatus(int mediaId, M3U8DbModel m3U8DbModel) {
		if (mAdapter != null) {
			mAdapter.updateDownloadStatus(mediaId, m3U8DbModel);
		}
	}

	/**
	 * Splits the flat list into chapter groups and the runs of lessons under them, numbering
	 * titles in place. A row whose itemType and type are both chapter becomes a group titled 第N章.
	 * Every other row joins the current run, and unit rows get 第N节 from a count that runs across
	 * the whole course. Example: [chapter A, l1, l2, chapter B, l3] gives groups [第1章 A, 第2章 B]
	 * and children [[l1, l2], [l3]].
	 */
	private void composeLessonItems(List<LessonItemBean> lessonItems) {

		int size = lessonItems.size();
		int chapterCount = 0;
		int unitCount = 0;
		List<LessonItemBean> childItems = new ArrayList<>();
		for (int i = 0; i < size; i++) {
			LessonItemBean item = lessonItems.get(i);
			String itemType = item.itemType;
			String type = item.type;

			if (itemType.equals("chapter") && type.equals("chapter")) {
				item.title = String.format("第%s章 %s", ++chapterCount, item.title);

				int groupLength = mGroupItems.size();
				// A previous group that got no child list is dropped before the new chapter is
				// added: [chapter A, chapter B, l1] leaves only group B.
				if (groupLength != 0 && mChildItems.size() < groupLength) {
					mGroupItems.remove(mGroupItems.size() - 1);
				}
				mGroupItems.add(item);
			} else {
				if (type.equals("unit")) {
					item.title = String.format("第%s节 %s", ++unitCount, item.title);
				}

				// Lessons that come before any chapter get an untitled header, so group and child
				// indexes stay paired.
				if (mGroupItems.size() == 0) {
					LessonItemBean lessonItem = new LessonItemBean();
					lessonItem.title = "";
					mGroupItems.add(lessonItem);
				}
				childItems.add(item);

				// The last row closes the current run; break ends the loop because there is no
				// next row to look at.
				if (i == size - 1) {
					mChildItems.add(childItems);
					break;
				}
				//如果下一项是章节，将上个节点加入父节点
				LessonItemBean nextItem = lessonItems.get(i + 1);
				if (nextItem.itemType.equals("chapter") && nextItem.type.equals("chapter")) {
					mChildItems.add(childItems);
					childItems = new ArrayList<>();
				}
			}
		}
		// Removes a trailing chapter that has no lessons after it.
		if ((mGroupItems.size() != 0) && mChildItems.size() < mGroupItems.size()) {
			mGroupItems.remove(mGroupItems.size() - 1);
		}
	}

	/**
	 * Main-thread event handler that uses the message body as the lesson id: type 10 sends a
	 * record with finish 0, type 11 sends one with finish 1, and other types are ignored. The
	 * record passed on carries only the finish value.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDownloadStatus(MessageEvent<Integer> messageEvent) {
		int type = messageEvent.getType();
		M3U8DbModel m3U8DbModel = new M3U8DbModel();
		switch (type) {
			case 10:
				m3U8DbModel.finish = 0;
				updateListViewItemStatus(messageEvent.getMessageBody(), m3U8DbModel);
				break;
			case 11:
				m3U8DbModel.finish = 1;
				updateListViewItemStatus(messageEvent.getMessageBody(), m3U8DbModel);
				break;
			default:
				break;
		}
	}
}
