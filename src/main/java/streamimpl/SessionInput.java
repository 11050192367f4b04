/*
 * Limits reads from a source to a byte budget. When the input ends, it marks the shared session
 * closed if endsSession is set.
 */
package streamimpl;

import java.io.IOException;

import streams.StreamInput;
import systemchannels.SessionHandle;

public final class SessionInput implements StreamInput {
  public SessionHandle session;
  public StreamInput source;
  /**
   * -1 means no limit; any other value is the number of bytes still allowed.
   */
  public long remaining;
  public boolean endsSession;

  public SessionInput(SessionHandle session, StreamInput source, long remaining, boolean endsSession) {
    this.session = session;
    this.source = source;
    this.remaining = remaining;
    this.endsSession = endsSession;
  }

  public int read(byte[] buffer) throws IOException {
    // E.g. with 3 bytes left and a 4-byte buffer, it reads into a 3-byte array so the source
    // cannot pass the limit.
    byte[] part = remaining != -1 && remaining < buffer.length ? new byte[(int) remaining] : buffer;
    int count = remaining == 0 ? -1 : source.read(part);
    if (count == -1) {
      // The OR keeps an already closed session closed.
      session.closed |= endsSession;
      return -1;
    }
    if (part != buffer) {
      System.arraycopy(part, 0, buffer, 0, count);
    }
    if (remaining != -1) {
      remaining -= count;
    }
    return count;
  }
}
