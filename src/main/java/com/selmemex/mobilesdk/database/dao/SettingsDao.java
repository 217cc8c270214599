/*
 * Key-value store over the settings table: put overwrites an existing key's value, and get returns
 * null for a missing key.
 */
package com.selmemex.mobilesdk.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import com.selmemex.mobilesdk.database.entity.Entities;
import java.util.List;

@Dao
public interface SettingsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void put(Entities.Settings setting);

    /**
     * key is quoted with backticks because it is an SQL keyword.
     */
    @Query("SELECT value FROM settings WHERE `key` = :key")
    String get(String key);
}
