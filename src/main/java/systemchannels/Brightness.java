/*
 * Maps brightness values to their encoded string names and back.
 */
package systemchannels;

public enum Brightness {
  LIGHT("Brightness.light"),
  DARK("Brightness.dark");

  public final String encodedName;

  Brightness(String encodedName) {
    this.encodedName = encodedName;
  }

  /**
   * Compares against encodedName in order; a null or unknown value throws NoSuchFieldException,
   * and the message names the value.
   */
  public static Brightness fromValue(String value) throws NoSuchFieldException {
    for (Brightness brightness : values()) {
      if (brightness.encodedName.equals(value)) {
        return brightness;
      }
    }
    throw new NoSuchFieldException("No such Brightness: " + value);
  }
}
