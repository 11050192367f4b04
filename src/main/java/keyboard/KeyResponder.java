/*
 * Handles a key event and reports through the callback whether it consumed it.
 */
package keyboard;

import android.view.KeyEvent;

public interface KeyResponder {
  void handleEvent(KeyEvent event, KeyHandledCallback callback);
}
