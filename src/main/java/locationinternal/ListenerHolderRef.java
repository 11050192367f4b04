/*
 * Holds a listener holder in an Object field and returns it under this object's lock.
 */
package locationinternal;

import apicommon.ListenerHolder;

public final class ListenerHolderRef {
  public Object listenerHolder;

  public ListenerHolderRef(ListenerHolder holder) { this.listenerHolder = holder; }

  public synchronized ListenerHolder getListenerHolder() { return (ListenerHolder) listenerHolder; }
}
