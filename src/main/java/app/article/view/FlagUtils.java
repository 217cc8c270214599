/*
 * setFlag ORs in bit 30; checkFlag returns 666 when that bit is set, otherwise flags unchanged.
 */
package app.article.view;

public class FlagUtils {

    public static int setFlag(int flags) {
        return flags | 1 << 30;
    }

    public static int checkFlag(int flags) {
        if ((flags & (1 << 30)) == (1 << 30)) return 666;
        else return flags;
    }
}
