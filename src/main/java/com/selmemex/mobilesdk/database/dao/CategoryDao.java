/*
 * Room access to the category table: insertAll writes a list and replaces any row with the same
 * name; getAll returns every row in no set order.
 */
package com.selmemex.mobilesdk.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import com.selmemex.mobilesdk.database.entity.Entities;
import java.util.List;

@Dao
public interface CategoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Entities.Category> categories);

    @Query("SELECT * FROM category")
    List<Entities.Category> getAll();
}
