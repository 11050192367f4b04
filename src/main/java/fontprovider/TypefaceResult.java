/*
 * Carries a typeface together with a result code.
 */
package fontprovider;

import android.graphics.Typeface;

public final class TypefaceResult {
  public Typeface typeface;
  public int resultCode;

  public TypefaceResult(Typeface typeface, int resultCode) { this.typeface = typeface; this.resultCode = resultCode; }
}
