/*
 * Parcelable record of a listener registration: a kind, the previous and current transport
 * binders, a callback binder and the listener id.
 */
package locationinternal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ListenerRegistration implements Parcelable {
  public final int kind;
  public IBinder previousTransport;
  public IBinder transport;
  public IBinder callback;
  public String listenerId;

  public ListenerRegistration(int kind, IBinder previousTransport, IBinder transport, IBinder callback, String listenerId) {
    this.kind = kind;
    this.previousTransport = previousTransport;
    this.transport = transport;
    this.callback = callback;
    this.listenerId = listenerId;
  }

  public int describeContents() { return 0; }

  /**
   * Fields are written in a fixed order with no header, so the reader must take the kind, the
   * three binders and then the id in this same order.
   */
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(kind);
    dest.writeStrongBinder(previousTransport);
    dest.writeStrongBinder(transport);
    dest.writeStrongBinder(callback);
    dest.writeString(listenerId);
  }
}
