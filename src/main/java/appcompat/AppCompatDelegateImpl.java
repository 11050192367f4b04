/*
 * Holds the views, popup, fade animation and mode of a support action mode. It keeps a
 * back-gesture callback registered exactly while an action mode exists, so callers must re-run
 * updateBackInvokedCallbackState after actionMode changes.
 */
package appcompat;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import coreview.ViewPropertyAnimatorCompat;
import viewsupport.SupportActionMode;

public final class AppCompatDelegateImpl {
  public Window window;
  public ViewGroup subDecor;
  public View actionModeView;
  public PopupWindow actionModePopup;
  public Runnable showActionModePopup;
  public ViewPropertyAnimatorCompat fadeAnimation;
  public SupportActionMode actionMode;
  public OnBackInvokedCallback backCallback;

  /** From API 33, back finishes the action mode while there is one. */
  public void updateBackInvokedCallbackState() {
    // OnBackInvokedDispatcher exists only from API 33, so older devices return before touching it.
    if (Build.VERSION.SDK_INT < 33) {
      return;
    }
    OnBackInvokedDispatcher dispatcher = window.getOnBackInvokedDispatcher();
    // The null check on backCallback keeps repeated calls from registering a second callback. The
    // lambda reads actionMode when back is pressed, not when it is registered.
    if (actionMode != null && backCallback == null) {
      backCallback = () -> actionMode.finish();
      dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, backCallback);
    } else if (actionMode == null && backCallback != null) {
      dispatcher.unregisterOnBackInvokedCallback(backCallback);
      // Clearing the field lets a later action mode register a fresh callback.
      backCallback = null;
    }
  }
}
