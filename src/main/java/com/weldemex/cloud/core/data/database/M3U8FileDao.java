/*
 * Room access to the m3u8_resource table, keyed by resource number.
 */
package com.weldemex.cloud.core.data.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.weldemex.cloud.core.entity.M3U8Resource;

import java.util.List;

@Dao
public interface M3U8FileDao {
    /**
     * A row whose number already exists is left unchanged, so progress changes must go through
     * update.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(M3U8Resource... m3U8Resource);

    /**
     * Returns how many rows were removed.
     */
    @Delete
    int delete(M3U8Resource... m3U8Resource);

    @Update
    void update(M3U8Resource... m3U8Resource);

    @Query("DELETE FROM m3u8_resource")
    void deleteAll();

    /**
     * Numbers with no row are simply absent from the list.
     */
    @Query("SELECT * FROM m3u8_resource WHERE `no` IN (:resourceNos)")
    List<M3U8Resource> getAllByResourceNo(String[] resourceNos);
}
