package com.selmemex.mobilesdk.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.selmemex.mobilesdk.database.dao.AuditDao
import com.selmemex.mobilesdk.database.dao.CategoryDao
import com.selmemex.mobilesdk.database.dao.ConfigDao
import com.selmemex.mobilesdk.database.dao.ConsentDao
import com.selmemex.mobilesdk.database.dao.EventDao
import com.selmemex.mobilesdk.database.dao.NoticeDao
import com.selmemex.mobilesdk.database.dao.PurposeDao
import com.selmemex.mobilesdk.database.dao.SettingsDao
import com.selmemex.mobilesdk.database.dao.VendorDao

abstract class LRPrivacyManagerDatabase : RoomDatabase() {

    companion object {

        /**
         * Single instance shared by every caller of getDatabase.
         */
        private var INSTANCE: LRPrivacyManagerDatabase? = null

        fun getDatabase(
            context: Context,
        ): LRPrivacyManagerDatabase {
            // The first call builds the database; later calls return the cached instance and
            // ignore their context.
            if (INSTANCE == null) {
                INSTANCE =
                    Room.databaseBuilder(
                        context,
                        LRPrivacyManagerDatabase::class.java,
                        "LRPrivacyManager.db"
                    )
                        .a()
                        .c()
                        .createFromAsset("lrPreparedDB.db")
                        .build()
            }
            // Non-null because the branch above assigns it when it was null.
            return INSTANCE!!
        }

    }

    abstract fun getEventDao(): EventDao

    abstract fun getSettingsDao(): SettingsDao

    abstract fun getConsentDao(): ConsentDao

    abstract fun getAuditDao(): AuditDao

    abstract fun getNoticeDao(): NoticeDao

    abstract fun getVendorDao(): VendorDao

    abstract fun getPurposeDao(): PurposeDao

    abstract fun getCategoryDao(): CategoryDao

    abstract fun getConfigDao(): ConfigDao

}
