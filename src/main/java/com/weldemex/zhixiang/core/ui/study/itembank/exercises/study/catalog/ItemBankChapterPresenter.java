/*
 * Fetches a module's chapter categories, using the app token, and flags the tree structure in
 * place before handing the list to the view. Each chapter that has a later child is marked as
 * having children. For depth-2 chapters, the last matching child is also marked. This relies on
 * children appearing after their parent in the list. The access check returns true only for a
 * "success" code; otherwise it toasts the access message.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.catalog;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ChapterCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.study.service.IItemBankExerciseStudyService;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.study.service.ItemBankExerciseStudyServiceImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.List;

public class ItemBankChapterPresenter extends BaseRecyclePresenter<ItemBankChapterContract.View> implements ItemBankChapterContract.Presenter {

    private final IItemBankExerciseStudyService mItemBankExerciseStudyService = new ItemBankExerciseStudyServiceImpl();

    public ItemBankChapterPresenter(ItemBankChapterContract.View view) {
        super(view);
    }

    @Override
    public void getItemBankExerciseByChapter(int id, int moduleId) {
        mItemBankExerciseStudyService.getMyItemBankChapterExercisesByModuleId(id, moduleId, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<List<ChapterCategory>>(true) {
                    @Override
                    public void onNext(List<ChapterCategory> chapterCategories) {
                        // sortList only sets flags on the items; it does not reorder the list.
                        sortList(chapterCategories);
                        getView().showList(chapterCategories);
                    }
                });
    }

    /**
     * For each item, the scan looks forward for the first item whose parentId equals its id. For
     * example, in [A(id 1, depth 1), B(id 2, depth 2, parent 1), C(id 3, depth 3, parent 2), D(id
     * 4, depth 3, parent 2)], A and B get hasChildren, and findLastChild starting at C marks D as
     * the last child.
     */
    private void sortList(List<ChapterCategory> chapterCategories) {
        for (int i = 0; i < chapterCategories.size(); i++) {
            // Depth-3 items are treated as leaves and never checked for children.
            if (chapterCategories.get(i).getDepth() == 3) continue;
            for (int j = i + 1; j < chapterCategories.size(); j++) {
                if (chapterCategories.get(i).getId() == chapterCategories.get(j).getParentId()) {
                    chapterCategories.get(i).setHasChildren(true);
                    if (chapterCategories.get(i).getDepth() == 2) {
                        findLastChild(chapterCategories, chapterCategories.get(i).getId(), j);
                    }
                    // One matching child is enough to set the flag, so the inner scan stops at the
                    // first match.
                    break;
                }
            }
        }
    }


    /**
     * Scans from startIndex to the end and keeps the last item with a matching parentId, so the
     * children need not sit next to each other; if none match, nothing is marked.
     */
    private void findLastChild(List<ChapterCategory> chapterCategories, int parentId, int startIndex) {
        ChapterCategory lastChildCategory = null;
        for (int i = startIndex; i < chapterCategories.size(); i++) {
            if (chapterCategories.get(i).getParentId() == parentId) {
                lastChildCategory = chapterCategories.get(i);
            }
        }
        if (lastChildCategory != null) {
            lastChildCategory.setLastChild(true);
            LogUtils.d("lastChild", "findLastChild: " + lastChildCategory.getName());
        }
    }

    @Override
    public boolean isJoinStatus(ItemBankExercisesProject exercisesProject) {
        // Showing the toast is a side effect callers rely on, since the fragment returns silently
        // on false.
        if (StringUtils.equals("success", exercisesProject.getAccess().code)) {
            return true;
        } else {
            ToastUtils.showShort(exercisesProject.getAccess().msg);
            return false;
        }
    }

}
