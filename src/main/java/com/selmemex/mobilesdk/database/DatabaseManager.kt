package com.selmemex.mobilesdk.database

import android.content.Context
import com.selmemex.mobilesdk.database.entity.Entities

/** The SDK's access to LRPrivacyManager.db. */
class DatabaseManager(context: Context) {
    val database = LRPrivacyManagerDatabase.getDatabase(context)

    /** The vendors of the stored vendor list, which may be disclosed out of band. */
    fun getOutOfBandVendorIds(): List<Long>? = database.getVendorDao().getIds()

    fun getSetting(key: String): String? = database.getSettingsDao().get(key)

    fun putSetting(key: String, value: String?) =
        database.getSettingsDao().put(Entities.Settings().also { it.key = key; it.value = value })

    fun addEvent(name: String, origin: String) = database.getEventDao().insert(Entities.Event().also {
        it.name = name; it.origin = origin; it.timestamp = System.currentTimeMillis()
    })
}
