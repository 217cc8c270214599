package res;

/**
 * Static int constants named after color resources, inlined by javac into any class that reads
 * them.
 */
public final class ColorRes {
  public static final int androidx_core_ripple_material_light = 2131099675;

  public static final int androidx_core_secondary_text_default_material_light = 2131099676;

  public static final int call_notification_answer_color = 2131099698;

  public static final int call_notification_decline_color = 2131099699;

  /**
   * These two entries carry adjacent values.
   */
  public static final int notification_action_color_filter = 2131100517;

  public static final int notification_icon_bg_color = 2131100518;
}
