/*
 * Parcelable wrapper that sends a LocationRequest together with a tag, four boolean options and a
 * maximum update age.
 */
package locationinternal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

public final class LocationRequestInternal implements Parcelable {
  public LocationRequest request;
  public String tag;
  public boolean hideFromAppOps;
  public boolean forceCoarseLocation;
  public boolean exemptFromThrottle;
  public boolean bypass;
  public long maxUpdateAgeMillis;

  public LocationRequestInternal(LocationRequest request, String tag, boolean hideFromAppOps, boolean forceCoarseLocation,
      boolean exemptFromThrottle, boolean bypass, long maxUpdateAgeMillis) {
    this.request = request;
    this.tag = tag;
    this.hideFromAppOps = hideFromAppOps;
    this.forceCoarseLocation = forceCoarseLocation;
    this.exemptFromThrottle = exemptFromThrottle;
    this.bypass = bypass;
    this.maxUpdateAgeMillis = maxUpdateAgeMillis;
  }

  public int describeContents() { return 0; }

  public void writeToParcel(Parcel dest, int flags) {
    // The request goes first, behind a presence flag from ParcelWriter: 0 alone for null,
    // otherwise 1 followed by its fields.
    ParcelWriter.writeParcelable(dest, request);
    dest.writeString(tag);
    // Parcel.writeBoolean exists from API 29. The reader must take the four booleans in this
    // order, then the long.
    dest.writeBoolean(hideFromAppOps);
    dest.writeBoolean(forceCoarseLocation);
    dest.writeBoolean(exemptFromThrottle);
    dest.writeBoolean(bypass);
    dest.writeLong(maxUpdateAgeMillis);
  }
}
