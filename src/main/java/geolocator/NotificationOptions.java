/*
 * Plain holder of notification settings: icon, title, text, ongoing flag and an optional color.
 */
package geolocator;

import calls.MultiRoleCall;

public final class NotificationOptions {
  public MultiRoleCall icon;
  public String title;
  public String text;
  public boolean ongoing;
  public Integer color;
}
