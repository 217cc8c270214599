package res;

/**
 * Static int constants named after dimension resources; as compile-time constants their values are
 * copied into reading classes, so a change needs those classes recompiled. The names fall into a
 * compat_ group and a notification_ group.
 */
public final class DimenRes {
  /**
   * The seven compat_ entries take consecutive values, each one above the previous in name order.
   */
  public static final int compat_button_inset_horizontal_material = 2131165341;

  public static final int compat_button_inset_vertical_material = 2131165342;

  public static final int compat_button_padding_horizontal_material = 2131165343;

  public static final int compat_button_padding_vertical_material = 2131165344;

  public static final int compat_control_corner_material = 2131165345;

  public static final int compat_notification_large_icon_max_height = 2131165346;

  public static final int compat_notification_large_icon_max_width = 2131165347;

  /**
   * The fifteen notification_ entries likewise run consecutively from this value, all above the
   * compat_ ones.
   */
  public static final int notification_action_icon_size = 2131166138;

  public static final int notification_action_text_size = 2131166139;

  public static final int notification_big_circle_margin = 2131166140;

  public static final int notification_content_margin_start = 2131166141;

  public static final int notification_large_icon_height = 2131166142;

  public static final int notification_large_icon_width = 2131166143;

  public static final int notification_main_column_padding_top = 2131166144;

  public static final int notification_media_narrow_margin = 2131166145;

  public static final int notification_right_icon_size = 2131166146;

  public static final int notification_right_side_padding_top = 2131166147;

  public static final int notification_small_icon_background_padding = 2131166148;

  public static final int notification_small_icon_size_as_large = 2131166149;

  public static final int notification_subtext_size = 2131166150;

  public static final int notification_top_pad = 2131166151;

  public static final int notification_top_pad_large_text = 2131166152;
}
