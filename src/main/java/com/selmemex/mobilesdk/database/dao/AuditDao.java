/*
 * Room access to the audit table: insert appends a row and returns its generated id, and getAll
 * reads all rows by ascending id.
 */
package com.selmemex.mobilesdk.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import com.selmemex.mobilesdk.database.entity.Entities;
import java.util.List;

@Dao
public interface AuditDao {
    @Insert
    long insert(Entities.Audit audit);

    @Query("SELECT * FROM audit ORDER BY id")
    List<Entities.Audit> getAll();
}
