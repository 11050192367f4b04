/*
 * Records which keys are down, mapping each scan code to its key code and removing the entry on
 * key up. It always reports the event as not handled.
 */
package keyboard;

import android.view.KeyEvent;

import java.util.HashMap;

public final class EmbedderResponder implements KeyResponder {
  /**
   * Key is the scan code and value is the key code of a press still held.
   */
  public HashMap<Long, Long> pressedKeys = new HashMap<>();

  public void handleEvent(KeyEvent event, KeyHandledCallback callback) {
    if (event.getAction() == KeyEvent.ACTION_DOWN) {
      pressedKeys.put((long) event.getScanCode(), (long) event.getKeyCode());
    } else if (event.getAction() == KeyEvent.ACTION_UP) {
      pressedKeys.remove((long) event.getScanCode());
    }
    callback.onKeyHandled(false);
  }
}
