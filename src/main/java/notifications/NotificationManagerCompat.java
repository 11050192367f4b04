/*
 * Holds the system NotificationManager for a context, plus a static side-channel manager and a
 * static lock object.
 */
package notifications;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationManagerCompat {
  /**
   * Static, so every instance in the process shares this one lock.
   */
  public static final Object sideChannelLock = new Object();
  public static SideChannelManager sideChannelManager;
  public NotificationManager notificationManager;

  public NotificationManagerCompat(Context context) {
    this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
  }
}
