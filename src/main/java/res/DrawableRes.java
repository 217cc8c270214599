package res;

/**
 * Static int constants named after drawable resources, copied into reading classes as compile-time
 * constants; the names form an ic_call_ group and a notification group.
 */
public final class DrawableRes {
  /**
   * The six ic_call_ entries hold consecutive values, with each _low variant exactly one above its
   * base name.
   */
  public static final int ic_call_answer = 2131231022;

  public static final int ic_call_answer_low = 2131231023;

  public static final int ic_call_answer_video = 2131231024;

  public static final int ic_call_answer_video_low = 2131231025;

  public static final int ic_call_decline = 2131231026;

  public static final int ic_call_decline_low = 2131231027;

  /**
   * From here the thirteen notification entries, notify_panel included, run consecutively in name
   * order.
   */
  public static final int notification_action_background = 2131231380;

  public static final int notification_bg = 2131231381;

  public static final int notification_bg_low = 2131231382;

  public static final int notification_bg_low_normal = 2131231383;

  public static final int notification_bg_low_pressed = 2131231384;

  public static final int notification_bg_normal = 2131231385;

  public static final int notification_bg_normal_pressed = 2131231386;

  public static final int notification_icon_background = 2131231387;

  public static final int notification_oversize_large_icon_bg = 2131231388;

  public static final int notification_template_icon_bg = 2131231389;

  public static final int notification_template_icon_low_bg = 2131231390;

  public static final int notification_tile_bg = 2131231391;

  public static final int notify_panel_notification_icon_bg = 2131231392;
}
