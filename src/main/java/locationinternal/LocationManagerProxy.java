/*
 * One-way proxy for a remote location manager service; it fixes the interface descriptor that
 * heads every parcel.
 */
package locationinternal;

import android.os.IBinder;

import binder.BaseProxy;

public final class LocationManagerProxy extends BaseProxy {
  public LocationManagerProxy(IBinder remote) {
    super(remote, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
  }
}
