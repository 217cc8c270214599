/*
 * Room access to notice texts keyed by language: insert replaces any stored notice for the same
 * language, and get returns null when that language has none.
 */
package com.selmemex.mobilesdk.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import com.selmemex.mobilesdk.database.entity.Entities;
import java.util.List;

@Dao
public interface NoticeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Entities.Notice notice);

    @Query("SELECT * FROM notice WHERE language = :language")
    Entities.Notice get(String language);
}
