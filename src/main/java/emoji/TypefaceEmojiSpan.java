/*
 * Span object that holds one emoji's TypefaceEmojiRasterizer.
 */
package emoji;

public final class TypefaceEmojiSpan {
  public TypefaceEmojiRasterizer rasterizer;

  public TypefaceEmojiSpan(TypefaceEmojiRasterizer rasterizer) { this.rasterizer = rasterizer; }
}
