/*
 * Each instance serves the one role its constructor sets. As a channel it encodes outgoing
 * messages with the codec, sends them under its name and decodes any reply before handing it on.
 * As an action mode wrapper it caches one SupportActionModeWrapper per mode. The roles share
 * fields, so channel methods on a wrapper instance, or the reverse, throw ClassCastException or
 * NullPointerException.
 */
package messaging;

import android.content.Context;
import android.view.ActionMode;

import androidx.collection.SimpleArrayMap;
import plugincommon.MessageCodec;
import plugincommon.MessageHandler;
import plugincommon.Reply;
import viewsupport.MessageExecutor;
import viewsupport.SupportActionMode;
import viewsupport.SupportActionModeWrapper;
import x6.MultiRoleHandler;

/**
 * A basic message channel (primary = messenger, secondary = name), or an action mode callback
 * wrapper (primary = callback, secondary = context, cache = the wrapped modes and menus).
 */
public final class CompositeChannel {
  public Object primary;
  public Object secondary;
  public Object codec;
  public Object cache;

  /**
   * Channel role: cache stays null, and codec is used for both directions.
   */
  public CompositeChannel(MessageExecutor messenger, String name, MessageCodec codec) {
    this.primary = messenger;
    this.secondary = name;
    this.codec = codec;
  }

  /**
   * Wrapper role: codec stays null, and cache maps modes to their wrappers.
   */
  public CompositeChannel(Context context, ActionMode.Callback callback) {
    this.primary = callback;
    this.secondary = context;
    this.cache = new SimpleArrayMap();
  }

  public void send(Object message, Reply callback) {
    MessageCodec messageCodec = (MessageCodec) codec;
    ((MessageExecutor) primary).send((String) secondary, messageCodec.encodeMessage(message),
        callback == null ? null : reply -> callback.reply(messageCodec.decodeMessage(reply)));
  }

  public void setMessageHandler(MessageHandler handler) {
    ((MessageExecutor) primary).setMessageHandler((String) secondary, handler == null ? null : new MultiRoleHandler(handler, 8, this));
  }

  /**
   * The same mode always yields the same wrapper, so identity checks on wrappers hold; this method
   * never removes entries.
   */
  public SupportActionModeWrapper wrapActionMode(SupportActionMode mode) {
    SimpleArrayMap wrappers = (SimpleArrayMap) cache;
    SupportActionModeWrapper wrapper = (SupportActionModeWrapper) wrappers.get(mode);
    if (wrapper == null) {
      wrapper = new SupportActionModeWrapper((Context) secondary, mode);
      wrappers.put(mode, wrapper);
    }
    return wrapper;
  }
}
