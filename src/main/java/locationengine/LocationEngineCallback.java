/*
 * Receives each new Location that the engine's listener delivers.
 */
package locationengine;

import android.location.Location;

public interface LocationEngineCallback {
  void onSuccess(Location location);
}
