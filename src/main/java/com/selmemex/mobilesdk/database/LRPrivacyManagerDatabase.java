/*
 * Gives the SDK one process-wide Room database, LRPrivacyManager.db, holding the nine entity
 * tables, with one DAO getter per table area. getDatabase builds it on the first call and returns
 * that same object afterwards, and callers such as DatabaseManager reach each table through its
 * DAO getter. The builder allows queries on the main thread, and on a schema version change it
 * drops and recreates the tables instead of migrating them, so stored rows are lost.
 */
package com.selmemex.mobilesdk.database;

import android.content.Context;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import com.selmemex.mobilesdk.database.dao.AuditDao;
import com.selmemex.mobilesdk.database.dao.CategoryDao;
import com.selmemex.mobilesdk.database.dao.ConfigDao;
import com.selmemex.mobilesdk.database.dao.ConsentDao;
import com.selmemex.mobilesdk.database.dao.EventDao;
import com.selmemex.mobilesdk.database.dao.NoticeDao;
import com.selmemex.mobilesdk.database.dao.PurposeDao;
import com.selmemex.mobilesdk.database.dao.SettingsDao;
import com.selmemex.mobilesdk.database.dao.VendorDao;
import com.selmemex.mobilesdk.database.entity.Entities;

// In Java (it was Kotlin): Room's processor runs under javac only, and it cannot read the
// metadata of classes from this build's Kotlin compiler.
@Database(entities = {Entities.Event.class, Entities.Settings.class, Entities.Consent.class, Entities.Audit.class,
        Entities.Notice.class, Entities.Vendor.class, Entities.Purpose.class, Entities.Category.class,
        Entities.Config.class}, version = 1, exportSchema = false)
public abstract class LRPrivacyManagerDatabase extends RoomDatabase {

        // The one shared database, null until the first getDatabase call builds it.
        private static LRPrivacyManagerDatabase INSTANCE = null;

        // Synchronized so that two threads making the first call at once cannot each build their
        // own database.
        public static synchronized LRPrivacyManagerDatabase getDatabase(
            Context context
        ) {
            // Once built, the instance is returned as is, so the context of any later call is not
            // used.
            if (INSTANCE == null) {
                INSTANCE =
                    Room.databaseBuilder(
                        context,
                        LRPrivacyManagerDatabase.class,
                        "LRPrivacyManager.db"
                    )
                        .fallbackToDestructiveMigration()
                        .allowMainThreadQueries()
                        // No prepared asset ships: the database starts empty and DataRepository
                        // fills it from the library's own configuration and vendor list.
                        .build();
            }
            return INSTANCE;
        }

    // Room generates the bodies of these abstract DAO getters.
    public abstract EventDao getEventDao();

    public abstract SettingsDao getSettingsDao();

    public abstract ConsentDao getConsentDao();

    public abstract AuditDao getAuditDao();

    public abstract NoticeDao getNoticeDao();

    public abstract VendorDao getVendorDao();

    public abstract PurposeDao getPurposeDao();

    public abstract CategoryDao getCategoryDao();

    public abstract ConfigDao getConfigDao();

}
