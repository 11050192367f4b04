/*
 * Binder that keeps a TaskCompletionSource together with a LocationListenerTransport.
 */
package locationinternal;

import android.os.Binder;

import tasks.TaskCompletionSource;

public final class TaskStatusCallback extends Binder {
  public TaskCompletionSource task;
  public LocationListenerTransport transport;

  public TaskStatusCallback(TaskCompletionSource task, LocationListenerTransport transport) {
    this.task = task;
    this.transport = transport;
  }
}
