/*
 * Handles method calls by kind. Kinds 3 and 12 register on their own channels through the owner at
 * construction. For kind 10, two system-chrome methods store a parsed result in the owner's state.
 * For kind 12, activateSystemCursor goes through the TaggedAction in handler. Every other call is
 * answered as not implemented.
 */
package channelhandlers;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import actions.TaggedAction;
import calls.MultiRoleCall;
import plugincommon.MethodCallHandler;
import plugincommon.MethodChannel;
import plugincommon.StandardMethodCodec;
import systemchannels.MethodResult;
import viewsupport.MessageExecutor;
import x6.MultiRoleHandler;

/** Channel handler, kind 3: keyboard; 10: platform; 11: platform views; 12: mouse cursor; 13: text input. */
public final class CompositeChannelHandler implements MethodCallHandler {
  public final int kind;
  public Object owner;
  /**
   * For kind 12 this must hold the TaggedAction before an activateSystemCursor call arrives.
   */
  public Object handler;

  public CompositeChannelHandler(int kind, Object owner) {
    this.kind = kind;
    this.owner = owner;
    // Kinds 3 and 12 register at once, so for them owner must be a MessageExecutor; other kinds
    // register nothing here. Kind 3 wraps this handler, while kind 12 registers it directly.
    if (kind == 3) {
      new MethodChannel((MessageExecutor) owner, "flutter/keyboard", StandardMethodCodec.INSTANCE).setMethodCallHandler(new MultiRoleHandler(this));
    } else if (kind == 12) {
      new MethodChannel((MessageExecutor) owner, "flutter/mousecursor", StandardMethodCodec.INSTANCE).setMethodCallHandler(this);
    }
  }

  public void onMethodCall(MultiRoleCall call, MethodResult result) {
    // Only kind 10 treats the owner as a MultiRoleHandler; for other kinds platform stays null, so
    // both chrome branches are skipped.
    MultiRoleHandler platform = kind == 10 ? (MultiRoleHandler) owner : null;
    try {
      // call.first is the method name and call.second its arguments, which must be a JSONArray
      // here and a JSONObject for the style call.
      if (platform != null && "SystemChrome.setEnabledSystemUIOverlays".equals(call.first)) {
        platform.state = MultiRoleHandler.parseOverlayList(platform, (JSONArray) call.second);
      } else if (platform != null && "SystemChrome.setSystemUIOverlayStyle".equals(call.first)) {
        platform.state = MultiRoleHandler.parseSystemUiStyle(platform, (JSONObject) call.second);
      } else if (kind == 12 && "activateSystemCursor".equals(call.first)) {
        ((TaggedAction) handler).invoke(((Map) call.second).get("kind"));
        // A cursor change answers true; the chrome branches fall through and answer null instead.
        result.success(true);
        return;
      } else {
        // Other methods, and all platform views calls: no views controller is held here.
        result.notImplemented();
        return;
      }
      // Reached only after a chrome setter has parsed and stored its result.
      result.success(null);
    } catch (JSONException | NoSuchFieldException e) {
      // Parse failures become an error reply with code "error" and the exception message rather
      // than propagating.
      result.error("error", e.getMessage(), null);
    }
  }
}
