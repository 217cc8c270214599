/*
 * Room access to the vendor table: insertAll replaces rows by id and adds new ones, getAll returns
 * full rows by ascending id, and getIds reads only the id column in that order.
 */
package com.selmemex.mobilesdk.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import com.selmemex.mobilesdk.database.entity.Entities;
import java.util.List;

@Dao
public interface VendorDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Entities.Vendor> vendors);

    @Query("SELECT * FROM vendor ORDER BY id")
    List<Entities.Vendor> getAll();

    @Query("SELECT id FROM vendor ORDER BY id")
    List<Long> getIds();
}
