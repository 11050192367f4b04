/*
 * Turns off automatic stylus handwriting on the given view.
 */
package compat;

import android.view.View;

public final class PlatformHelpers {
  public static void disableAutoHandwriting(View view) { view.setAutoHandwritingEnabled(false); }
}
