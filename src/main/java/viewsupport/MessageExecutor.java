package viewsupport;

import java.nio.ByteBuffer;

import messenger.BinaryReply;
import plugincommon.BinaryMessageHandler;

public interface MessageExecutor {
  /** A null handler removes the channel's handler. */
  void setMessageHandler(String channel, BinaryMessageHandler handler);

  /**
   * Sends an encoded message on a channel; the callback gets the encoded answer.
   */
  void send(String channel, ByteBuffer message, BinaryReply callback);
}
