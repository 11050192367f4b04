/*
 * Decides for each emoji range whether to apply a span, then yields a result.
 */
package emoji;

public interface EmojiProcessCallback {
  boolean applySpan(CharSequence text, int start, int end, TypefaceEmojiRasterizer rasterizer);

  Object getResult();
}
