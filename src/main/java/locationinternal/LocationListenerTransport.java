/*
 * Binder object that keeps a reference to a ListenerHolderRef.
 */
package locationinternal;

import android.os.Binder;

public final class LocationListenerTransport extends Binder {
  public ListenerHolderRef holderRef;

  public LocationListenerTransport(ListenerHolderRef holderRef) { this.holderRef = holderRef; }
}
