/*
 * Runnable that reports a failed typeface request, with its reason code, to a FontCallback when
 * run.
 */
package fontprovider;

import fonts.FontCallback;

public final class FailureTask implements Runnable {
  public FontCallback callback;
  public int reason;

  public FailureTask(FontCallback callback, int reason) { this.callback = callback; this.reason = reason; }

  public void run() { callback.onTypefaceRequestFailed(reason); }
}
