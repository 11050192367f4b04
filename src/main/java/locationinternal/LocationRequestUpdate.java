/*
 * Parcelable update message made of an operation code, an optional LocationRequestInternal nested
 * behind a presence flag, four binders and a listener id.
 */
package locationinternal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class LocationRequestUpdate implements Parcelable {
  public int op;
  public LocationRequestInternal request;
  public IBinder listener;
  public IBinder transport;
  public IBinder pendingCallback;
  public IBinder statusCallback;
  public String listenerId;

  public LocationRequestUpdate(int op, LocationRequestInternal request, IBinder listener, IBinder transport, IBinder pendingCallback,
      IBinder statusCallback, String listenerId) {
    this.op = op;
    this.request = request;
    this.listener = listener;
    this.transport = transport;
    this.pendingCallback = pendingCallback;
    this.statusCallback = statusCallback;
    this.listenerId = listenerId;
  }

  public int describeContents() { return 0; }

  public void writeToParcel(Parcel dest, int flags) {
    // The order here is the wire format: op, flagged request, listener, transport, pending
    // callback, status callback, id. A null binder still occupies its slot, so positions stay
    // fixed.
    dest.writeInt(op);
    ParcelWriter.writeParcelable(dest, request);
    dest.writeStrongBinder(listener);
    dest.writeStrongBinder(transport);
    dest.writeStrongBinder(pendingCallback);
    dest.writeStrongBinder(statusCallback);
    dest.writeString(listenerId);
  }
}
