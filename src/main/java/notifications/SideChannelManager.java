/*
 * Collects tasks on the main thread: each message sent to handler has its obj appended to tasks.
 */
package notifications;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/** Keeps side channel tasks; no service runs. */
public final class SideChannelManager {
  public Context context;
  public ArrayList tasks = new ArrayList();
  /**
   * ArrayList.add always returns true, so the callback marks every message as handled.
   */
  public Handler handler = new Handler(Looper.getMainLooper(), message -> tasks.add(message.obj));

  public SideChannelManager(Context context) { this.context = context; }
}
