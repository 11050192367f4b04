/*
 * Adapts a reply to the target's callback type, with kind choosing the type.
 */
package systemchannels;

import org.json.JSONObject;

import keyboard.KeyHandledCallback;
import plugincommon.Reply;

/** Kind 0: reads "handled"; kind 11: passes it on. */
public final class ChannelCallback implements Reply {
  public final int kind;
  public Object target;

  public ChannelCallback(int kind, Object target) { this.kind = kind; this.target = target; }

  /**
   * Any kind other than 11 treats the message as a JSONObject and passes on its handled flag,
   * which is false when the message is null or has no such flag.
   */
  public void reply(Object message) {
    if (kind == 11) {
      ((KeyHandledCallback) target).onKeyHandled((Boolean) message);
      return;
    }
    ((Reply) target).reply(message != null && ((JSONObject) message).optBoolean("handled", false));
  }
}
