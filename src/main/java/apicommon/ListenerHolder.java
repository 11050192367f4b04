/*
 * Wraps a listener and its type string in a ListenerKey built at construction.
 */
package apicommon;

public final class ListenerHolder {
  public ListenerKey listenerKey;

  public ListenerHolder(Object listener, String listenerType) {
    this.listenerKey = new ListenerKey(listener, listenerType);
  }
}
