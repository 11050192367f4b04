/*
 * Writes an optional Parcelable as a presence flag: 0 for null, or 1 followed by the value's own
 * fields.
 */
package locationinternal;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelWriter {
  public static void writeParcelable(Parcel parcel, Parcelable value) {
    if (value == null) {
      parcel.writeInt(0);
      return;
    }
    parcel.writeInt(1);
    value.writeToParcel(parcel, 0);
  }
}
