/*
 * Receives the outcome of a typeface request: either the typeface or a failure reason code.
 */
package fonts;

import android.graphics.Typeface;

public interface FontCallback {
  void onTypefaceRetrieved(Typeface typeface);

  void onTypefaceRequestFailed(int reason);
}
