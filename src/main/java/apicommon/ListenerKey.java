/*
 * Identifies a listener by object identity plus a type string. Two keys match only for the same
 * instance with an equal type, and hashing and the id string both use the identity hash.
 */
package apicommon;

public final class ListenerKey {
  public Object listener;
  public String listenerType;

  public ListenerKey(Object listener, String listenerType) {
    this.listener = listener;
    this.listenerType = listenerType;
  }

  /**
   * listenerType must be non-null, since equals is called on it.
   */
  public boolean equals(Object other) {
    return other instanceof ListenerKey && listener == ((ListenerKey) other).listener
        && listenerType.equals(((ListenerKey) other).listenerType);
  }

  public int hashCode() { return System.identityHashCode(listener) * 31 + listenerType.hashCode(); }
  public String toIdString() { return listenerType + "@" + System.identityHashCode(listener); }
}
