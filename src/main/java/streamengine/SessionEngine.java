/*
 * Wraps one DuplexStream and hands it back from getStream.
 */
package streamengine;

import streams.DuplexStream;

public final class SessionEngine {
  public DuplexStream stream;

  public SessionEngine(DuplexStream stream) { this.stream = stream; }

  public DuplexStream getStream() { return stream; }
}
