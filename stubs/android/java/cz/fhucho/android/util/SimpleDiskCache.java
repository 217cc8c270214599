package cz.fhucho.android.util;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for SimpleDiskCache (cz.fhucho.android.util, not served by a registry): only the
 * members the app calls. Strings are stored on disk in a DiskLruCache under the MD5 of their key.
 */
public class SimpleDiskCache {

    private DiskLruCache cache;
    private final int appVersion;

    private SimpleDiskCache(DiskLruCache cache, int appVersion) {
        this.cache = cache;
        this.appVersion = appVersion;
    }

    public static synchronized SimpleDiskCache open(File dir, int appVersion, long maxSize) throws IOException {
        return new SimpleDiskCache(DiskLruCache.open(dir, appVersion, 1, maxSize), appVersion);
    }

    public void put(String key, String value) throws IOException {
        DiskLruCache.Editor editor = cache.edit(toInternalKey(key));
        if (editor == null) {
            return;
        }
        editor.set(0, value);
        editor.commit();
    }

    /** The entry for the key, or null when none is stored. */
    public StringEntry getString(String key) throws IOException {
        DiskLruCache.Snapshot snapshot = cache.get(toInternalKey(key));
        if (snapshot == null) {
            return null;
        }
        try {
            return new StringEntry(snapshot.getString(0));
        } finally {
            snapshot.close();
        }
    }

    /** Removes every entry; the cache stays usable. */
    public void clear() throws IOException {
        File dir = cache.getDirectory();
        long maxSize = cache.getMaxSize();
        cache.delete();
        cache = DiskLruCache.open(dir, appVersion, 1, maxSize);
    }

    private static String toInternalKey(String key) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }

    public static class StringEntry {
        private final String string;

        StringEntry(String string) {
            this.string = string;
        }

        public String getString() {
            return string;
        }
    }
}
