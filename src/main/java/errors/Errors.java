/*
 * Static helpers that always throw. They raise a NullPointerException or SecurityException with
 * the given message, or a checked GeneralSecurityException whose message is the prefix followed by
 * the value.
 */
package errors;

import java.security.GeneralSecurityException;

public final class Errors {
  public static void throwNullPointer(String message) { throw new NullPointerException(message); }
  public static void throwSecurityError(String message) { throw new SecurityException(message); }
  /**
   * The value becomes text through string concatenation, so null appears as "null".
   */
  public static void throwSecurityErrorFor(String prefix, Object value) throws GeneralSecurityException {
    throw new GeneralSecurityException(prefix + value);
  }
}
