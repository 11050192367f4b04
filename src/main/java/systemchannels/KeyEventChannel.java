/*
 * Opens the "flutter/keyevent" channel on a messenger with JSON encoding and keeps it in channel.
 */
package systemchannels;

import messaging.CompositeChannel;
import plugincommon.JSONMethodCodec;
import viewsupport.MessageExecutor;

public final class KeyEventChannel {
  public CompositeChannel channel;

  public KeyEventChannel(MessageExecutor messenger) {
    this.channel = new CompositeChannel(messenger, "flutter/keyevent", JSONMethodCodec.INSTANCE);
  }
}
