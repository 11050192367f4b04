/*
 * Told whether a responder handled a key event.
 */
package keyboard;

public interface KeyHandledCallback {
  void onKeyHandled(boolean handled);
}
