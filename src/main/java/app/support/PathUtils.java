package app.support;

import android.text.TextUtils;

/**
 * Helper functions for paths.
 */
public class PathUtils
{
    /**
     * Matches only paths ending in the saved segment. A null or empty path never matches.
     */
    public static boolean isSavedPath(final String path)
    {
        if (TextUtils.isEmpty(path))
            return false;
        return path.endsWith("/bewaard");
    }

    public static boolean isTagOrAuthorPath(final String path)
    {
        if (TextUtils.isEmpty(path))
            return false;
        // Substring match, so the segment may appear anywhere, e.g. "/x/tag/y".
        return path.contains("tag/") || path.contains("auteur/");
    }

    public static boolean isSettingsPath(final String path)
    {
        if (TextUtils.isEmpty(path))
            return false;
        return path.endsWith("/instellingen");
    }

    /**
     * Strip a single leading slash from the path.
     *
     * @param in the path
     * @return stripped path
     */
    public static String stripLeadingSlash(final String in)
    {
        // Removes one slash only, so "//a" becomes "/a". Null is returned unchanged.
        if (in != null && in.startsWith("/"))
            return in.substring(1);
        return in;
    }
}
