/*
 * Answers a method call by encoding the outcome with the channel's codec and passing the resulting
 * bytes to the reply.
 */
package systemchannels;

import messenger.BinaryReply;
import plugincommon.MethodChannel;
import x6.MultiRoleHandler;

/** Kind 1: answers a decoded call. */
public final class MethodResult {
  public MultiRoleHandler handler;
  public final int kind;
  public BinaryReply reply;

  public MethodResult(MultiRoleHandler handler, int kind, BinaryReply reply) {
    this.handler = handler;
    this.kind = kind;
    this.reply = reply;
  }

  public void success(Object result) {
    // handler.state must hold the MethodChannel, because its codec decides the envelope format.
    reply.reply(((MethodChannel) handler.state).codec.encodeSuccessEnvelope(result));
  }
  public void error(String code, String message, Object details) {
    reply.reply(((MethodChannel) handler.state).codec.encodeErrorEnvelope(code, message, details));
  }
  /**
   * notImplemented replies with null in place of an envelope.
   */
  public void notImplemented() { reply.reply(null); }
}
