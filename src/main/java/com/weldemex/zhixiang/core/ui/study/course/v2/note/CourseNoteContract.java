/*
 * Pairs the note-list presenter, which fetches a course's notes from an offset, with the view that
 * receives each fetched page.
 */
package com.weldemex.zhixiang.core.ui.study.course.v2.note;

import com.weldemex.zhixiang.core.bean.study.note.Note;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

public interface CourseNoteContract {

    interface Presenter extends IBasePresenter {

        void getCourseNoteList(int courseId, int start);
    }

    interface View extends IBaseView {

        void getCourseNoteListSuc(List<Note> daths);
    }
}
