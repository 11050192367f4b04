/*
 * Binder that pairs a result object with a TaskCompletionSource.
 */
package locationinternal;

import android.os.Binder;

import tasks.TaskCompletionSource;

public final class StatusCallbackBinder extends Binder {
  public Object result;
  public TaskCompletionSource task;

  public StatusCallbackBinder(Object result, TaskCompletionSource task) { this.result = result; this.task = task; }
}
