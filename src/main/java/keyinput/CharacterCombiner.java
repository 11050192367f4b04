/*
 * Combines dead-key accents with the next character. An accent code point is stored, or merged
 * with an accent already pending. The next plain character is replaced by its accented form when
 * one exists.
 */
package keyinput;

import android.view.KeyCharacterMap;

public final class CharacterCombiner {
  public int combiningCharacter;

  public Character combine(int codePoint) {
    char character = (char) codePoint;
    if ((codePoint & KeyCharacterMap.COMBINING_ACCENT) != 0) {
      int accent = codePoint & KeyCharacterMap.COMBINING_ACCENT_MASK;
      combiningCharacter = combiningCharacter != 0 ? KeyCharacterMap.getDeadChar(combiningCharacter, accent) : accent;
    } else if (combiningCharacter != 0) {
      int combined = KeyCharacterMap.getDeadChar(combiningCharacter, codePoint);
      // getDeadChar returns 0 when the pair has no combined form, and then the plain character is
      // kept.
      if (combined > 0) {
        character = (char) combined;
      }
      // The pending accent is dropped whether or not combining succeeded.
      combiningCharacter = 0;
    }
    return character;
  }
}
