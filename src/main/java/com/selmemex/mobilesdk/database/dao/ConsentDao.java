/*
 * Room access to the consent history: each insert adds a row with a new id, and getLatest returns
 * the highest-id row, or null when empty.
 */
package com.selmemex.mobilesdk.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import com.selmemex.mobilesdk.database.entity.Entities;
import java.util.List;

@Dao
public interface ConsentDao {
    @Insert
    long insert(Entities.Consent consent);

    @Query("SELECT * FROM consent ORDER BY id DESC LIMIT 1")
    Entities.Consent getLatest();
}
