/*
 * Maps the top and bottom system UI overlays to their encoded names and back.
 */
package systemchannels;

public enum SystemUiOverlay {
  TOP_OVERLAYS("SystemUiOverlay.top"),
  BOTTOM_OVERLAYS("SystemUiOverlay.bottom");

  public final String encodedName;

  SystemUiOverlay(String encodedName) {
    this.encodedName = encodedName;
  }

  /**
   * Matches encodedName exactly; a null or unknown value such as left throws NoSuchFieldException,
   * and the message names the value.
   */
  public static SystemUiOverlay fromValue(String value) throws NoSuchFieldException {
    for (SystemUiOverlay overlay : values()) {
      if (overlay.encodedName.equals(value)) {
        return overlay;
      }
    }
    throw new NoSuchFieldException("No such SystemUiOverlay: " + value);
  }
}
