/*
 * Declares storage operations for LessonDownloadDB records. They cover single and list saves and
 * deletes, deletes and lookups by user id combined with lesson, course, media or classroom id, and
 * field updates. Further queries return DownloadTaskDbModel or MediaDownloadUrlDB lists filtered
 * by user, lesson ids and status values.
 */
package com.weldemex.zhixiang.core.module.database.coursecache;

import com.weldemex.zhixiang.core.bean.study.download.DownloadTaskDbModel;
import com.weldemex.zhixiang.core.bean.study.download.db.LessonDownloadDB;
import com.weldemex.zhixiang.core.bean.study.download.db.MediaDownloadUrlDB;

import java.util.List;

public interface LessonDownloadDao {
    /**
     * The single save returns a long, while the list save returns nothing.
     */
    long save(LessonDownloadDB lessonDownload);

    void save(List<LessonDownloadDB> lessonDownloadDBList);

    void delete(LessonDownloadDB lessonDownload);

    void delete(List<LessonDownloadDB> lessonDownloads);

    /**
     * deleteAll takes no user id, unlike the other deletes, so it is not limited to one user.
     */
    int deleteAll();

    int deleteByUserIdAndLessonId(int userId, int lessonId);

    int deleteByUserIdAndCourseId(int userId, int courseId);

    int deleteByUserId(int userId);

    LessonDownloadDB getByUserIdAndLessonId(int userId, int lessonId);

    List<LessonDownloadDB> getByUserIdAndCourseId(int userId, int courseId);

    List<LessonDownloadDB> getByUserId(int userId);

    int update(LessonDownloadDB lessonDownload);

    int updateMediaId(int userId, int lessonId, int mediaId);

    List<LessonDownloadDB> getByMediaId(int mediaId);

    List<LessonDownloadDB> getByUserIdAndMediaId(int userId, int mediaId);

    List<LessonDownloadDB> getByUserIdForClassroomId(int userId, int classroomId);

    /**
     * Lesson ids come as an int[], so several lessons are covered in one call.
     */
    List<DownloadTaskDbModel> getM3U8DbModelByUserIdAndLessonIds(int userId, int[] lessonIds);

    /**
     * This overload takes several downloadStatus values and the next takes one. Passing a bare int
     * picks the single-value form, and passing an int[] picks this one.
     */
    List<DownloadTaskDbModel> getM3U8DbModelByUserIdAndLessonIdsAndStatus(int userId, int[] lessonIds, int[] downloadStatus);

    List<DownloadTaskDbModel> getM3U8DbModelByUserIdAndLessonIdsAndStatus(int userId, int[] lessonIds, int downloadStatus);

    List<DownloadTaskDbModel> getDownloadTaskModelByLessonDownload(int userId);

    DownloadTaskDbModel getDownloadTaskModelByUserIdAndLessonId(int userId, int lessonId);

    /**
     * Same parameters and return type as the method above, so callers choose between the two by
     * name alone.
     */
    DownloadTaskDbModel getDownloadTaskModelByUserIdAndLessonId2(int userId, int lessonId);

    List<MediaDownloadUrlDB> getM3U8DbModelByUserIdAndLessonId(int userId, int lessonId, int status);

    /**
     * status is an int[] here, so several status values can be passed at once.
     */
    List<DownloadTaskDbModel> getM3U8DbModelByUserIdAndStatus(int userId, int[] status);
}
