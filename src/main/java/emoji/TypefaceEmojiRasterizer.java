package emoji;

/** One emoji; cacheFlags bit 4: no span. */
public final class TypefaceEmojiRasterizer {
  /**
   * Flags are shared by every span that holds this rasterizer.
   */
  public int cacheFlags;
}
