/*
 * Single static int constant named after an integer resource.
 */
package res;

public final class IntegerRes {
  public static final int status_bar_notification_info_maxnum = 2131427409;
}
