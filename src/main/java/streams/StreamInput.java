package streams;

import java.io.IOException;

/**
 * A single-method interface, so a method reference such as a stream's read fits it.
 */
public interface StreamInput {
  /** The count read, or -1 at the end. */
  int read(byte[] buffer) throws IOException;
}
