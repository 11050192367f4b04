/*
 * Names a channel on a messenger and registers method-call handlers under that name, keeping the
 * codec used for replies.
 */
package plugincommon;

import viewsupport.MessageExecutor;
import x6.MultiRoleHandler;

public final class MethodChannel {
  public MessageExecutor messenger;
  public String name;
  public MethodCodec codec;

  public MethodChannel(MessageExecutor messenger, String name, MethodCodec codec) {
    this.messenger = messenger;
    this.name = name;
    this.codec = codec;
  }

  public void setMethodCallHandler(MethodCallHandler handler) {
    // A null handler is passed on as null, which the messenger takes as removing the channel's
    // handler; otherwise the handler is wrapped together with this channel.
    messenger.setMessageHandler(name, handler == null ? null : new MultiRoleHandler(handler, 9, this));
  }
}
