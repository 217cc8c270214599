/*
 * Room entity classes, one per table, nested in a holder with a private constructor so it is never
 * instantiated. Event, consent and audit rows have generated ids and build up a history. The other
 * tables are keyed by a natural value (language, vendor or purpose id, category name, appId or
 * settings key), so the REPLACE inserts in their DAOs keep one row per key.
 */
package com.selmemex.mobilesdk.database.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** The rows of LRPrivacyManager.db, one table each; JSON columns hold the serialized models. */
public final class Entities {
    private Entities() {
    }

    @Entity(tableName = "event")
    public static class Event {
        /**
         * With autoGenerate, Room assigns a new id on insert when the field is still 0, which it
         * is for a newly built object.
         */
        @PrimaryKey(autoGenerate = true) public long id;
        public String name;
        public String origin;
        public long timestamp;
    }

    @Entity(tableName = "settings")
    public static class Settings {
        @PrimaryKey @NonNull public String key = "";
        public String value;
    }

    @Entity(tableName = "consent")
    public static class Consent {
        @PrimaryKey(autoGenerate = true) public long id;
        public String tcString;
        public String addtlConsent;
        public String choice;
        public String origin;
        public long timestamp;
    }

    @Entity(tableName = "audit")
    public static class Audit {
        @PrimaryKey(autoGenerate = true) public long id;
        public String partitionKey;
        public String data;
    }

    @Entity(tableName = "notice")
    public static class Notice {
        @PrimaryKey @NonNull public String language = "";
        public String json;
    }

    @Entity(tableName = "vendor")
    public static class Vendor {
        /**
         * Vendor and purpose ids are never generated: callers supply them, so a REPLACE insert
         * with an existing id overwrites that row.
         */
        @PrimaryKey public long id;
        public String name;
        public String json;
    }

    @Entity(tableName = "purpose")
    public static class Purpose {
        @PrimaryKey public long id;
        public String name;
        public String json;
    }

    @Entity(tableName = "category")
    public static class Category {
        @PrimaryKey @NonNull public String name = "";
        public String json;
    }

    @Entity(tableName = "config")
    public static class Config {
        @PrimaryKey @NonNull public String appId = "";
        public String json;
    }
}
