/*
 * Room access to upload_resource: one row per resource number, looked up by generation key.
 */
package com.weldemex.cloud.core.data.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.weldemex.cloud.core.entity.UploadResource;

@Dao
public interface UploadResourceDao {
    /**
     * Uses Room's default abort strategy, so an existing number makes the insert fail.
     */
    @Insert
    void insert(UploadResource uploadResource);

    @Delete
    void delete(UploadResource uploadResource);

    @Update
    void update(UploadResource uploadResource);

    /**
     * Returns null when no row has this key.
     */
    @Query("SELECT * FROM upload_resource WHERE gen = :gen")
    UploadResource getResource(String gen);
}
