/*
 * Supplies the concrete Room parts of the course cache: an open helper that creates, drops and
 * opens the eleven tables, an invalidation tracker over those tables, a routine that clears them
 * all, and eleven DAOs that are created lazily. Room calls createOpenHelper and
 * createInvalidationTracker while the database is being built. The DAO getters pass this database
 * to each Dao_Impl. The table list appears in four places (create, drop, tracker, clear), and all
 * four must change together when a table is added or renamed.
 */
package com.weldemex.zhixiang.core.util.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.weldemex.zhixiang.core.module.database.coursecache.CourseDao;
import com.weldemex.zhixiang.core.module.database.coursecache.CourseDao_Impl;
import com.weldemex.zhixiang.core.module.database.coursecache.ClassRoomDao;
import com.weldemex.zhixiang.core.module.database.coursecache.ClassRoomDao_Impl;
import com.weldemex.zhixiang.core.module.database.coursecache.ClassRoomCoursesDao;
import com.weldemex.zhixiang.core.module.database.coursecache.ClassRoomCoursesDao_Impl;
import com.weldemex.zhixiang.core.module.database.coursecache.CourseEmptyDao;
import com.weldemex.zhixiang.core.module.database.coursecache.CourseEmptyDao_Impl;
import com.weldemex.zhixiang.core.module.database.coursecache.CourseMemberExpiryDao;
import com.weldemex.zhixiang.core.module.database.coursecache.CourseMemberExpiryDao_Impl;
import com.weldemex.zhixiang.core.module.database.coursecache.DownloadInfoDao;
import com.weldemex.zhixiang.core.module.database.coursecache.DownloadInfoDao_Impl;
import com.weldemex.zhixiang.core.module.database.coursecache.LessonDownloadDao;
import com.weldemex.zhixiang.core.module.database.coursecache.LessonDownloadDao_Impl;
import com.weldemex.zhixiang.core.module.database.coursecache.LiveCloudDownloadDao;
import com.weldemex.zhixiang.core.module.database.coursecache.LiveCloudDownloadDao_Impl;
import com.weldemex.zhixiang.core.module.database.coursecache.MediaDownloadDao;
import com.weldemex.zhixiang.core.module.database.coursecache.MediaDownloadDao_Impl;
import com.weldemex.zhixiang.core.module.database.coursecache.MediaDownloadUrlDao;
import com.weldemex.zhixiang.core.module.database.coursecache.MediaDownloadUrlDao_Impl;
import com.weldemex.zhixiang.core.module.study.common.dao.database.helper.TaskSignDao;
import com.weldemex.zhixiang.core.module.study.common.dao.database.helper.TaskSignDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of RoomDatabase (what Room's processor generates for it): the tables the
 * Dao_Impl classes read and write, and the DAOs themselves.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDatabase_Impl extends RoomDatabase {
  // These fields are volatile so that the unlocked first check in each getter sees a DAO that
  // another thread has fully built; each field stays null until its getter is first called.
  private volatile CourseDao _courseDao;
  private volatile ClassRoomDao _classRoomDao;
  private volatile ClassRoomCoursesDao _classRoomCoursesDao;
  private volatile CourseEmptyDao _courseEmptyDao;
  private volatile CourseMemberExpiryDao _courseMemberExpiryDao;
  private volatile DownloadInfoDao _downloadInfoDao;
  private volatile LessonDownloadDao _lessonDownloadDao;
  private volatile LiveCloudDownloadDao _liveCloudDownloadDao;
  private volatile MediaDownloadDao _mediaDownloadDao;
  private volatile MediaDownloadUrlDao _mediaDownloadUrlDao;
  private volatile TaskSignDao _taskSignDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The two strings are the identity hashes that Room stores in the file and compares on open.
    // Both are built from VERSION, so the stored hash changes only when VERSION changes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(VERSION) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // This runs only when the file is new or after a destructive migration, and IF NOT EXISTS
        // keeps it harmless for tables that already exist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `course` (`courseId` INTEGER NOT NULL, `title` TEXT, `courseSet_title` TEXT, `courseSet_id` INTEGER NOT NULL, `courseSet_type` TEXT, `courseSet_cover` TEXT, `cacheNum` INTEGER NOT NULL, PRIMARY KEY(`courseId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `classroom` (`classroomId` INTEGER NOT NULL, `title` TEXT, `cover` TEXT, `courseNum` INTEGER NOT NULL, PRIMARY KEY(`classroomId`))");
        // The composite key lets a course appear once per classroom, while the same course may
        // still belong to several classrooms.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `classroom_courses` (`classroomId` INTEGER NOT NULL, `courseId` INTEGER NOT NULL, `parentCourseId` INTEGER NOT NULL, `courseSetId` INTEGER NOT NULL, PRIMARY KEY(`classroomId`, `courseId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `course_empty` (`userId` INTEGER NOT NULL, `courseId` INTEGER NOT NULL, PRIMARY KEY(`userId`, `courseId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `course_member_expiry` (`user_id` INTEGER NOT NULL, `course_id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `deadline` TEXT, PRIMARY KEY(`user_id`, `course_id`))");
        // download_info, like media_download_url, is keyed by url, so inserting the same url again
        // hits that key instead of adding a second row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `download_info` (`lessonId` INTEGER NOT NULL, `mediaId` INTEGER NOT NULL, `url` TEXT NOT NULL, `type` TEXT, PRIMARY KEY(`url`))");
        // This table is keyed by user and lesson, so courseId plays no part in uniqueness: a user
        // has at most one row per lesson.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lesson_download` (`userId` INTEGER NOT NULL, `courseId` INTEGER NOT NULL, `lessonId` INTEGER NOT NULL, `mediaId` INTEGER NOT NULL, `resNo` TEXT, `createTime` INTEGER NOT NULL, PRIMARY KEY(`userId`, `lessonId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `live_cloud_download` (`id` INTEGER NOT NULL, `course_id` INTEGER NOT NULL, `live_id` INTEGER NOT NULL, `total_num` INTEGER NOT NULL, `down_num` INTEGER NOT NULL, `status` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `media_download` (`mediaId` INTEGER NOT NULL, `mediaType` TEXT, `status` INTEGER NOT NULL, `totalNum` INTEGER NOT NULL, `downNum` INTEGER NOT NULL, `playList` TEXT, `resNo` TEXT, PRIMARY KEY(`mediaId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `media_download_url` (`url` TEXT NOT NULL, `mediaId` INTEGER NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`url`))");
        // There is one sign row per user, and a second write for the same user hits the userId
        // key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `task_sign` (`userId` INTEGER NOT NULL, `sign` TEXT, PRIMARY KEY(`userId`))");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Room calls this for a destructive migration and then runs createAllTables, so the data
        // is lost but the schema is rebuilt.
        _db.execSQL("DROP TABLE IF EXISTS `course`");
        _db.execSQL("DROP TABLE IF EXISTS `classroom`");
        _db.execSQL("DROP TABLE IF EXISTS `classroom_courses`");
        _db.execSQL("DROP TABLE IF EXISTS `course_empty`");
        _db.execSQL("DROP TABLE IF EXISTS `course_member_expiry`");
        _db.execSQL("DROP TABLE IF EXISTS `download_info`");
        _db.execSQL("DROP TABLE IF EXISTS `lesson_download`");
        _db.execSQL("DROP TABLE IF EXISTS `live_cloud_download`");
        _db.execSQL("DROP TABLE IF EXISTS `media_download`");
        _db.execSQL("DROP TABLE IF EXISTS `media_download_url`");
        _db.execSQL("DROP TABLE IF EXISTS `task_sign`");
        // Callbacks registered on the builder, if there are any, are told only after every table
        // has been dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // This runs once, when the file is first created and after createAllTables has run.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set before the callbacks run, so a callback
        // that queries in onOpen already has a working database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "course_cache_v" + VERSION, "course_cache_v" + VERSION);
    // The file name comes from configuration.name, which is the per-school name that
    // RoomDatabase.init gives to Room.databaseBuilder.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory set on the builder (by default, the framework SQLite one) creates the helper;
    // the file itself is opened on first access, not here.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The maps are empty because the schema has no FTS shadow tables and no views; the table names
    // listed here must match the CREATE statements for observers to be notified.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "course", "classroom", "classroom_courses", "course_empty", "course_member_expiry", "download_info", "lesson_download", "live_cloud_download", "media_download", "media_download_url", "task_sign");
  }

  @Override
  public void clearAllTables() {
    // Room skips this check when the builder allowed main-thread queries, as RoomDatabase.init
    // does.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eleven deletes commit together; if one fails, endTransaction rolls them all back,
      // since setTransactionSuccessful was never reached.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `course`");
      _db.execSQL("DELETE FROM `classroom`");
      _db.execSQL("DELETE FROM `classroom_courses`");
      _db.execSQL("DELETE FROM `course_empty`");
      _db.execSQL("DELETE FROM `course_member_expiry`");
      _db.execSQL("DELETE FROM `download_info`");
      _db.execSQL("DELETE FROM `lesson_download`");
      _db.execSQL("DELETE FROM `live_cloud_download`");
      _db.execSQL("DELETE FROM `media_download`");
      _db.execSQL("DELETE FROM `media_download_url`");
      _db.execSQL("DELETE FROM `task_sign`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Outside the transaction, the checkpoint copies the write-ahead log into the main file.
      // VACUUM, which SQLite refuses inside a transaction, then shrinks the file, and it is
      // skipped while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CourseDao getCourseDao() {
    // Once the DAO exists, this fast path takes no lock; the synchronized block checks again, so
    // two threads calling at the same time still share one instance.
    if (_courseDao != null) {
      return _courseDao;
    }
    synchronized (this) {
      if (_courseDao == null) {
        _courseDao = new CourseDao_Impl(this);
      }
      return _courseDao;
    }
  }

  @Override
  public ClassRoomDao getClassRoomDao() {
    // This uses the same double-checked creation as getCourseDao; each DAO is built once per
    // database object, so a new instance after releaseDataBase gets new DAOs.
    if (_classRoomDao != null) {
      return _classRoomDao;
    }
    synchronized (this) {
      if (_classRoomDao == null) {
        _classRoomDao = new ClassRoomDao_Impl(this);
      }
      return _classRoomDao;
    }
  }

  @Override
  public ClassRoomCoursesDao getClassRoomCoursesDao() {
    // A cached DAO is returned at once; otherwise the DAO is created under the database's own
    // monitor, which every getter here locks.
    if (_classRoomCoursesDao != null) {
      return _classRoomCoursesDao;
    }
    synchronized (this) {
      if (_classRoomCoursesDao == null) {
        _classRoomCoursesDao = new ClassRoomCoursesDao_Impl(this);
      }
      return _classRoomCoursesDao;
    }
  }

  @Override
  public CourseEmptyDao getCourseEmptyDao() {
    if (_courseEmptyDao != null) {
      return _courseEmptyDao;
    }
    synchronized (this) {
      if (_courseEmptyDao == null) {
        _courseEmptyDao = new CourseEmptyDao_Impl(this);
      }
      return _courseEmptyDao;
    }
  }

  @Override
  public CourseMemberExpiryDao getCourseMemberExpiryDao() {
    // Because every getter locks this same object, even the creation of two different DAOs is
    // serialized.
    if (_courseMemberExpiryDao != null) {
      return _courseMemberExpiryDao;
    }
    synchronized (this) {
      if (_courseMemberExpiryDao == null) {
        _courseMemberExpiryDao = new CourseMemberExpiryDao_Impl(this);
      }
      return _courseMemberExpiryDao;
    }
  }

  @Override
  public DownloadInfoDao getDownloadInfoDao() {
    if (_downloadInfoDao != null) {
      return _downloadInfoDao;
    }
    synchronized (this) {
      if (_downloadInfoDao == null) {
        _downloadInfoDao = new DownloadInfoDao_Impl(this);
      }
      return _downloadInfoDao;
    }
  }

  @Override
  public LessonDownloadDao getLessonDownloadDao() {
    if (_lessonDownloadDao != null) {
      return _lessonDownloadDao;
    }
    synchronized (this) {
      if (_lessonDownloadDao == null) {
        _lessonDownloadDao = new LessonDownloadDao_Impl(this);
      }
      return _lessonDownloadDao;
    }
  }

  @Override
  public LiveCloudDownloadDao getLiveCloudDownloadDao() {
    // Nothing here resets the field once it is set, so the same DAO is returned for the life of
    // this database object.
    if (_liveCloudDownloadDao != null) {
      return _liveCloudDownloadDao;
    }
    synchronized (this) {
      if (_liveCloudDownloadDao == null) {
        _liveCloudDownloadDao = new LiveCloudDownloadDao_Impl(this);
      }
      return _liveCloudDownloadDao;
    }
  }

  @Override
  public MediaDownloadDao getMediaDownloadDao() {
    if (_mediaDownloadDao != null) {
      return _mediaDownloadDao;
    }
    synchronized (this) {
      if (_mediaDownloadDao == null) {
        _mediaDownloadDao = new MediaDownloadDao_Impl(this);
      }
      return _mediaDownloadDao;
    }
  }

  @Override
  public MediaDownloadUrlDao getMediaDownloadUrlDao() {
    // Creation is lazy, so a DAO that is never requested is never built.
    if (_mediaDownloadUrlDao != null) {
      return _mediaDownloadUrlDao;
    }
    synchronized (this) {
      if (_mediaDownloadUrlDao == null) {
        _mediaDownloadUrlDao = new MediaDownloadUrlDao_Impl(this);
      }
      return _mediaDownloadUrlDao;
    }
  }

  @Override
  public TaskSignDao getTaskSignDao() {
    // A new DAO added to RoomDatabase needs a volatile field, a getter like these, and its table
    // in the four lists above.
    if (_taskSignDao != null) {
      return _taskSignDao;
    }
    synchronized (this) {
      if (_taskSignDao == null) {
        _taskSignDao = new TaskSignDao_Impl(this);
      }
      return _taskSignDao;
    }
  }
}
