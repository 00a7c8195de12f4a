/*
 * A Room database with the M3U8 download table and the upload table, kept as one process-wide
 * instance that inject creates and getInstance returns.
 */
package com.weldemex.cloud.core.data;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.weldemex.cloud.core.data.database.M3U8FileDao;
import com.weldemex.cloud.core.data.database.UploadResourceDao;
import com.weldemex.cloud.core.entity.M3U8Resource;
import com.weldemex.cloud.core.entity.UploadResource;
import com.weldemex.cloud.core.utils.Utils;

/**
 * The cloud SDK's database of downloads and uploads. {@link #inject(Context)} opens it once; until
 * then {@link #getInstance()} is null.
 */
@Database(entities = {M3U8Resource.class, UploadResource.class}, version = 2, exportSchema = false)
public abstract class ResourceDataBase extends RoomDatabase {
    public static final String DB_NAME = "cloud_resource.db";
    // Volatile because getInstance takes no lock and must still see a database built on another
    // thread.
    public static volatile ResourceDataBase sInstance;

    public abstract M3U8FileDao m3u8FileDao();

    public abstract UploadResourceDao uploadResourceDao();

    // The lock and the null check together make concurrent first calls build only one database;
    // Utils.init runs on every call, even when the database already exists.
    public static synchronized void inject(Context context) {
        Utils.init(context);
        if (sInstance == null) {
            // Built on the application context, so no activity is held. Queries may run on the
            // main thread. A schema version change with no migration drops and recreates the
            // tables, which loses the stored downloads and uploads.
            sInstance = Room.databaseBuilder(context.getApplicationContext(), ResourceDataBase.class, DB_NAME)
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build();
        }
    }

    public static ResourceDataBase getInstance() {
        return sInstance;
    }
}
