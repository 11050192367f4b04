// Stand-in for the engine's side of the message channels: hands each message sent on a channel to
// the handler registered for that channel, so that both sides of a channel run in one process.
package standins;

import java.nio.ByteBuffer;
import java.util.HashMap;

import messenger.BinaryReply;
import plugincommon.BinaryMessageHandler;
import viewsupport.MessageExecutor;

public final class LocalMessenger implements MessageExecutor {
  public HashMap<String, BinaryMessageHandler> handlers = new HashMap<>();

  public void setMessageHandler(String channel, BinaryMessageHandler handler) {
    handlers.put(channel, handler);
  }

  public void send(String channel, ByteBuffer message, BinaryReply callback) {
    BinaryMessageHandler handler = handlers.get(channel);
    BinaryReply reply = callback != null ? callback : ignored -> { };
    try {
      if (handler == null) {
        reply.reply(null);
      } else {
        handler.onMessage(message, reply);
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }
}
