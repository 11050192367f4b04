/*
 * Passes writes on to a sink while the shared session is open, and throws IOException once the
 * session's closed flag is set, for example after the input side ends.
 */
package streamimpl;

import java.io.IOException;

import streams.StreamOutput;
import systemchannels.SessionHandle;

public final class SessionOutput implements StreamOutput {
  public SessionHandle session;
  public StreamOutput sink;

  public SessionOutput(SessionHandle session, StreamOutput sink) { this.session = session; this.sink = sink; }

  public void write(byte[] data) throws IOException {
    if (session.closed) {
      throw new IOException("Session closed");
    }
    sink.write(data);
  }
}
