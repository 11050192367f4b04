/*
 * Asks a view to have window insets dispatched to it again.
 */
package coreview;

import android.view.View;

public final class InsetsCompat {
  public static void requestApplyInsets(View view) { view.requestApplyInsets(); }
}
