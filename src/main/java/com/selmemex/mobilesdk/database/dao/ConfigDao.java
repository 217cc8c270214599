/*
 * Room access to the config table, one row per appId: insert overwrites any row for that id, and
 * get returns null when none is stored.
 */
package com.selmemex.mobilesdk.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import com.selmemex.mobilesdk.database.entity.Entities;
import java.util.List;

@Dao
public interface ConfigDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Entities.Config config);

    @Query("SELECT * FROM config WHERE appId = :appId")
    Entities.Config get(String appId);
}
