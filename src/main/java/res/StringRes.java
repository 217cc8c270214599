/*
 * Static int constants named after string resources, inlined into classes that read them.
 */
package res;

public final class StringRes {
  /**
   * The seven call_notification_ entries take consecutive values in name order.
   */
  public static final int call_notification_answer_action = 2131951678;

  public static final int call_notification_answer_video_action = 2131951679;

  public static final int call_notification_decline_action = 2131951680;

  public static final int call_notification_hang_up_action = 2131951681;

  public static final int call_notification_incoming_text = 2131951682;

  public static final int call_notification_ongoing_text = 2131951683;

  public static final int call_notification_screening_text = 2131951684;

  public static final int status_bar_notification_info_overflow = 2131952184;
}
