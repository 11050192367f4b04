// Stand-in for the location service that the device's Google Play services app runs: a Binder that
// keeps the code of each call it receives, so a run can see what reached the service.
package standins;

import android.os.Binder;
import android.os.Parcel;

import java.util.ArrayList;

public final class LocationServiceStandIn extends Binder {
  public ArrayList<Integer> codes = new ArrayList<>();

  /**
   * Accepts every code, unlike Binder's default onTransact.
   */
  protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
    codes.add(code);
    return true;
  }
}
