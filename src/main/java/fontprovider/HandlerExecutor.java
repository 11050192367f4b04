/*
 * Executor that runs each task by posting it to a Handler, so tasks run on that handler's looper
 * thread in post order.
 */
package fontprovider;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
  public Handler handler;

  public HandlerExecutor(Handler handler) { this.handler = handler; }

  public void execute(Runnable command) { handler.post(command); }
}
