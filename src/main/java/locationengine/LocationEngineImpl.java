/*
 * Delivers GPS fixes from the system LocationManager. createListener adapts a callback into a
 * LocationListener, requestLocationUpdates registers that listener with the request's interval and
 * distance on a looper, and removeLocationUpdates unregisters it.
 */
package locationengine;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

public final class LocationEngineImpl {
  public LocationManager locationManager;

  public LocationEngineImpl(Context context) {
    this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
  }

  /**
   * The returned object must be passed back to both the request and the remove call; each new call
   * makes a different listener.
   */
  public Object createListener(LocationEngineCallback callback) { return (LocationListener) callback::onSuccess; }
  public void requestLocationUpdates(LocationEngineRequest request, Object listener, Looper looper) {
    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.interval, request.displacement, (LocationListener) listener, looper);
  }

  public void removeLocationUpdates(Object listener) {
    // Null is ignored, so removing before any listener was made does nothing.
    if (listener != null) {
      locationManager.removeUpdates((LocationListener) listener);
    }
  }
}
