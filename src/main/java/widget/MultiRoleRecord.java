/*
 * Holds a kind plus optional status and navigation bar settings.
 */
package widget;

import systemchannels.Brightness;

/** Kind 0: a system UI style. */
public final class MultiRoleRecord {
  public final int kind;
  /**
   * Boxed types let null mean a setting was not given, as the systemUiStyle test shows for absent
   * keys and JSON null keys.
   */
  public Integer systemStatusBarColor;
  public Brightness systemStatusBarIconBrightness;
  public Boolean systemStatusBarContrastEnforced;
  public Integer systemNavigationBarColor;
  public Brightness systemNavigationBarIconBrightness;
  public Integer systemNavigationBarDividerColor;
  public Boolean systemNavigationBarContrastEnforced;

  public MultiRoleRecord(int kind) { this.kind = kind; }
}
