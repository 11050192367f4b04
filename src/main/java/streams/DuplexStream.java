/*
 * Pairs the readable input and the writable output of one stream.
 */
package streams;

public interface DuplexStream {
  StreamInput getInput();

  StreamOutput getOutput();
}
