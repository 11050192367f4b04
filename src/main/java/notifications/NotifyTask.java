/*
 * Bundles a Notification with a package name and an int id, all as public fields the constructor
 * sets.
 */
package notifications;

import android.app.Notification;

public final class NotifyTask {
  public String packageName;
  public int id;
  public Notification notification;

  public NotifyTask(String packageName, int id, Notification notification) {
    this.packageName = packageName;
    this.id = id;
    this.notification = notification;
  }
}
