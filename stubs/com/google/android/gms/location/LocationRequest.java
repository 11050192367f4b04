// Stand-in for the Google Play services location library's LocationRequest, an AAR that this plain
// Maven build does not take: only the priority and interval that the handler passes to the service.
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

public final class LocationRequest implements Parcelable {
  public int priority;
  public long intervalMillis;

  public LocationRequest(int priority, long intervalMillis) {
    this.priority = priority;
    this.intervalMillis = intervalMillis;
  }

  public int describeContents() { return 0; }

  /**
   * Writes only these two fields, unlike the real LocationRequest parcel.
   */
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(priority);
    dest.writeLong(intervalMillis);
  }
}
