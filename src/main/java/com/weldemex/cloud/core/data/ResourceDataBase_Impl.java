/*
 * Builds the SQLite database behind ResourceDataBase, which holds the m3u8_resource and
 * upload_resource tables at schema version 2. createOpenHelper gives a RoomOpenHelper delegate to
 * the configured open-helper factory; the delegate creates, drops, opens and validates the two
 * tables. The invalidation tracker watches the same two tables, and clearAllTables empties them.
 * Each of the two DAO accessors builds one shared DAO on first call, and that DAO runs its
 * statements against this database.
 */
package com.weldemex.cloud.core.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.weldemex.cloud.core.data.database.M3U8FileDao;
import com.weldemex.cloud.core.data.database.M3U8FileDao_Impl;
import com.weldemex.cloud.core.data.database.UploadResourceDao;
import com.weldemex.cloud.core.data.database.UploadResourceDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ResourceDataBase_Impl extends ResourceDataBase {
  // Volatile, so a DAO assigned inside the synchronized block in m3u8FileDao is fully visible to
  // threads that take the unlocked fast path. It stays null until first requested.
  public volatile M3U8FileDao _m3U8FileDao;

  // Plays the same lazy, double-checked role as _m3U8FileDao, but for uploadResourceDao.
  public volatile UploadResourceDao _uploadResourceDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's number 2 is the schema version. The two strings passed at the end are the
    // expected identity and the legacy identity, which RoomOpenHelper compares with the value
    // stored in room_master_table when the file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column nullability and primary keys here must agree with the TableInfo built in
        // onValidateSchema, or an opened database fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `m3u8_resource` (`no` TEXT NOT NULL, `content` TEXT NOT NULL, `offline_content` TEXT NOT NULL, `length` INTEGER NOT NULL, `offset` INTEGER NOT NULL, `subtitleOffset` INTEGER NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`no`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `upload_resource` (`no` TEXT NOT NULL, `gen` TEXT NOT NULL, `upload_status` TEXT, PRIMARY KEY(`no`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The literal written here is the same value passed to RoomOpenHelper below as the
        // expected identity, so a change to one must be matched in the other.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9b7db4066eb946a4e4225f4d90d8d421')");
      }

      // Drops only the two data tables and leaves room_master_table in place. It then tells every
      // registered callback that a destructive migration happened.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `m3u8_resource`");
        _db.execSQL("DROP TABLE IF EXISTS `upload_resource`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the invalidation tracker is initialised and before the
        // callbacks run, so both see the open connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Triggers are cleared before any migration runs, so schema changes do not run into them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected layout of each table and compares it with what TableInfo.read finds in
      // the file. The first mismatch returns a failure whose message prints both layouts, so an
      // m3u8_resource mismatch ends the check before upload_resource is read.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsM3u8Resource = new HashMap<String, TableInfo.Column>(7);
        // The column arguments are name, SQL type, not-null flag, position in the primary key (1
        // for no, 0 for non-key columns) and default value, which is absent for every column here.
        _columnsM3u8Resource.put("no", new TableInfo.Column("no", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsM3u8Resource.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsM3u8Resource.put("offline_content", new TableInfo.Column("offline_content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsM3u8Resource.put("length", new TableInfo.Column("length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsM3u8Resource.put("offset", new TableInfo.Column("offset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsM3u8Resource.put("subtitleOffset", new TableInfo.Column("subtitleOffset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsM3u8Resource.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysM3u8Resource = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesM3u8Resource = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoM3u8Resource = new TableInfo("m3u8_resource", _columnsM3u8Resource, _foreignKeysM3u8Resource, _indicesM3u8Resource);
        final TableInfo _existingM3u8Resource = TableInfo.read(_db, "m3u8_resource");
        if (! _infoM3u8Resource.equals(_existingM3u8Resource)) {
          return new RoomOpenHelper.ValidationResult(false, "m3u8_resource(com.weldemex.cloud.core.entity.M3U8Resource).\n"
                  + " Expected:\n" + _infoM3u8Resource + "\n"
                  + " Found:\n" + _existingM3u8Resource);
        }
        final HashMap<String, TableInfo.Column> _columnsUploadResource = new HashMap<String, TableInfo.Column>(3);
        _columnsUploadResource.put("no", new TableInfo.Column("no", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadResource.put("gen", new TableInfo.Column("gen", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The only nullable column in either table, matching the CREATE TABLE statement that
        // leaves upload_status without NOT NULL.
        _columnsUploadResource.put("upload_status", new TableInfo.Column("upload_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUploadResource = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUploadResource = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUploadResource = new TableInfo("upload_resource", _columnsUploadResource, _foreignKeysUploadResource, _indicesUploadResource);
        final TableInfo _existingUploadResource = TableInfo.read(_db, "upload_resource");
        if (! _infoUploadResource.equals(_existingUploadResource)) {
          return new RoomOpenHelper.ValidationResult(false, "upload_resource(com.weldemex.cloud.core.entity.UploadResource).\n"
                  + " Expected:\n" + _infoUploadResource + "\n"
                  + " Found:\n" + _existingUploadResource);
        }
        // Reached only when both tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9b7db4066eb946a4e4225f4d90d8d421", "e52985f5828d619b336e1e7e72e890de");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so whoever built the DatabaseConfiguration chooses
    // the concrete SQLite helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table has a shadow table and no view depends on these tables.
    // Only the two named tables are observed for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "m3u8_resource","upload_resource");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes and the VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Both deletes share one transaction, so either both tables are emptied or, on failure,
      // neither is. room_master_table is left alone.
      _db.execSQL("DELETE FROM `m3u8_resource`");
      _db.execSQL("DELETE FROM `upload_resource`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL checkpoint and VACUUM run in finally after the transaction ends, even when a
      // delete threw. VACUUM is skipped while an outer transaction is still open on this
      // connection, because SQLite refuses to VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // There are no automatic migrations, so the map of specs is not read.
    return new ArrayList<Migration>();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs. Both lists come
    // back empty from the implementations shown.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(M3U8FileDao.class, M3U8FileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UploadResourceDao.class, UploadResourceDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public M3U8FileDao m3u8FileDao() {
    // Double-checked locking: later calls are served by the unlocked read, and the second check
    // under the lock keeps two racing threads from building two DAOs.
    if (_m3U8FileDao != null) {
      return _m3U8FileDao;
    } else {
      synchronized(this) {
        if(_m3U8FileDao == null) {
          _m3U8FileDao = new M3U8FileDao_Impl(this);
        }
        return _m3U8FileDao;
      }
    }
  }

  @Override
  public UploadResourceDao uploadResourceDao() {
    // Uses the same scheme as m3u8FileDao, also locking on this database object.
    if (_uploadResourceDao != null) {
      return _uploadResourceDao;
    } else {
      synchronized(this) {
        if(_uploadResourceDao == null) {
          _uploadResourceDao = new UploadResourceDao_Impl(this);
        }
        return _uploadResourceDao;
      }
    }
  }
}
