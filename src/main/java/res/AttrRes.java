/*
 * Holds named int constants in a final class with only static fields; each is a compile-time
 * constant, so javac copies its value into every class that reads it, and those classes must be
 * recompiled after a change.
 */
package res;

public final class AttrRes {
  /**
   * Values ascend in the same alphabetical order as the names.
   */
  public static final int alpha = 2130968633;

  public static final int font = 2130969189;

  public static final int fontProviderAuthority = 2130969191;

  public static final int fontProviderCerts = 2130969192;

  public static final int fontProviderFetchStrategy = 2130969193;

  public static final int fontProviderFetchTimeout = 2130969194;

  public static final int fontProviderPackage = 2130969195;

  public static final int fontProviderQuery = 2130969196;

  public static final int fontProviderSystemFontFamily = 2130969197;

  public static final int fontStyle = 2130969198;

  public static final int fontVariationSettings = 2130969199;

  public static final int fontWeight = 2130969200;

  public static final int lStar = 2130969302;

  public static final int nestedScrollViewStyle = 2130969578;

  public static final int queryPatterns = 2130969661;

  public static final int shortcutMatchRequired = 2130969740;

  public static final int ttcIndex = 2130970033;
}
