/*
 * Holds the minimum time and distance between location updates, as passed to LocationManager.
 */
package locationengine;

public final class LocationEngineRequest {
  public long interval;
  public float displacement;

  public LocationEngineRequest(long interval, float displacement) {
    this.interval = interval;
    this.displacement = displacement;
  }
}
