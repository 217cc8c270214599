/*
 * Room log of events: insert adds a row and returns its generated id; getByName returns rows with
 * exactly that name, oldest id first.
 */
package com.selmemex.mobilesdk.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import com.selmemex.mobilesdk.database.entity.Entities;
import java.util.List;

@Dao
public interface EventDao {
    @Insert
    long insert(Entities.Event event);

    @Query("SELECT * FROM event WHERE name = :name ORDER BY id")
    List<Entities.Event> getByName(String name);
}
