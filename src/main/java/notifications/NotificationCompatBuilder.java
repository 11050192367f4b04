/*
 * Collects notification fields and builds a platform Notification from them. The small icon and
 * the ongoing flag are read from the held notification object rather than from fields of their
 * own.
 */
package notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public final class NotificationCompatBuilder {
  public Context context;
  public String channelId;
  public int priority;
  public CharSequence contentTitle;
  public CharSequence contentText;
  public PendingIntent contentIntent;
  public int color;
  public Notification notification = new Notification();

  public NotificationCompatBuilder(Context context, String channelId) {
    this.context = context;
    this.channelId = channelId;
  }

  /**
   * Caps text at 5120 characters: a 6000-character title becomes its first 5120, while null or
   * shorter text is returned unchanged.
   */
  public static CharSequence limitCharSequenceLength(CharSequence text) {
    return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
  }

  public Notification build() {
    // Notification.Builder with a channel id needs API 26.
    return new Notification.Builder(context, channelId).setPriority(priority).setContentTitle(contentTitle)
        .setContentText(contentText).setContentIntent(contentIntent).setColor(color).setSmallIcon(notification.icon)
        .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0).build();
  }
}
