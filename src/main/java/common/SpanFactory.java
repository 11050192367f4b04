package common;

/** Makes emoji spans. */
public class SpanFactory {
}
