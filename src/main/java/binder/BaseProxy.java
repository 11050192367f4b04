/*
 * Sends one-way binder calls. obtainParcel starts a parcel headed by the interface descriptor, and
 * transact sends it without a reply and recycles it.
 */
package binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseProxy {
  public IBinder remote;
  public String descriptor;

  public BaseProxy(IBinder remote, String descriptor) { this.remote = remote; this.descriptor = descriptor; }

  public Parcel obtainParcel() {
    Parcel parcel = Parcel.obtain();
    parcel.writeInterfaceToken(descriptor);
    return parcel;
  }

  public void transact(Parcel data, int code) {
    try {
      // FLAG_ONEWAY with a null reply parcel means the call returns without waiting for the remote
      // side.
      remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
    } catch (RemoteException e) {
      throw e.rethrowAsRuntimeException();
    } finally {
      // The parcel is recycled even when the call fails, so callers must not touch it after
      // transact.
      data.recycle();
    }
  }
}
