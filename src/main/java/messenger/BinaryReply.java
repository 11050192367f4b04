/*
 * Receives the encoded bytes of a reply to a binary message.
 */
package messenger;

import java.nio.ByteBuffer;

public interface BinaryReply {
  void reply(ByteBuffer reply);
}
