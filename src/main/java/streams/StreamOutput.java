/*
 * Writes a whole byte array to some destination and may fail with IOException.
 */
package streams;

import java.io.IOException;

public interface StreamOutput {
  void write(byte[] data) throws IOException;
}
