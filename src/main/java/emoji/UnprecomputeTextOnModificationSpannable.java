/*
 * Wraps a Spannable and, on the first span change, replaces a PrecomputedText with a plain
 * SpannableString copy. It then applies the change to that copy. Every read delegates to whatever
 * spannable currently holds, so reads see the copy after any change.
 */
package emoji;

import android.text.PrecomputedText;
import android.text.Spannable;
import android.text.SpannableString;

public final class UnprecomputeTextOnModificationSpannable implements Spannable {
  public Spannable spannable;

  public UnprecomputeTextOnModificationSpannable(Spannable spannable) { this.spannable = spannable; }

  /**
   * Copies at most once: after the swap the field is no longer a PrecomputedText, so later calls
   * skip the copy.
   */
  private void unprecompute() {
    if (spannable instanceof PrecomputedText) {
      spannable = new SpannableString(spannable);
    }
  }

  public void setSpan(Object what, int start, int end, int flags) {
    // Must run before the change so that the span goes into the copy.
    unprecompute();
    spannable.setSpan(what, start, end, flags);
  }

  public void removeSpan(Object what) {
    unprecompute();
    spannable.removeSpan(what);
  }

  /**
   * Reads never convert, so an unmodified PrecomputedText is served as it is.
   */
  public <T> T[] getSpans(int start, int end, Class<T> type) { return spannable.getSpans(start, end, type); }
  public int getSpanStart(Object tag) { return spannable.getSpanStart(tag); }
  public int getSpanEnd(Object tag) { return spannable.getSpanEnd(tag); }
  public int getSpanFlags(Object tag) { return spannable.getSpanFlags(tag); }
  public int nextSpanTransition(int start, int limit, Class type) {
    return spannable.nextSpanTransition(start, limit, type);
  }
  public int length() { return spannable.length(); }
  public char charAt(int index) { return spannable.charAt(index); }
  public CharSequence subSequence(int start, int end) { return spannable.subSequence(start, end); }
  public String toString() { return spannable.toString(); }
}
