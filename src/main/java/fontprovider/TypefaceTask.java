/*
 * Runnable that hands a typeface to a FontCallback's success method when run, so delivery can be
 * posted through an executor.
 */
package fontprovider;

import android.graphics.Typeface;

import fonts.FontCallback;

public final class TypefaceTask implements Runnable {
  public FontCallback callback;
  public final int kind;
  public Typeface typeface;

  public TypefaceTask(FontCallback callback, int kind, Typeface typeface) {
    this.callback = callback;
    this.kind = kind;
    this.typeface = typeface;
  }

  public void run() { callback.onTypefaceRetrieved(typeface); }
}
