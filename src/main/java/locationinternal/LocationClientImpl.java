/*
 * Holds the service binder and its available features. Each getService call wraps that binder in a
 * new LocationManagerProxy.
 */
package locationinternal;

import android.os.IBinder;

import java.util.HashMap;

import common.Feature;

public final class LocationClientImpl {
  public IBinder service;
  public Feature[] features;
  public HashMap listenerTransports = new HashMap();

  public LocationClientImpl(IBinder service, Feature[] features) { this.service = service; this.features = features; }

  public Feature[] getAvailableFeatures() { return features; }
  public LocationManagerProxy getService() { return new LocationManagerProxy(service); }
}
