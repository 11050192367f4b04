/*
 * Encodes values as UTF-8 JSON text, and method calls as objects with "method" and "args" keys.
 * Success replies are one-element JSON arrays and error replies are three-element arrays, so
 * MethodResult and the message channels can share one instance.
 */
package plugincommon;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import calls.MultiRoleCall;

public final class JSONMethodCodec implements MethodCodec, MessageCodec {
  public static final JSONMethodCodec INSTANCE = new JSONMethodCodec();

  public ByteBuffer encodeMessage(Object message) {
    Object json = JSONObject.wrap(message);
    // Strings are quoted so they stay JSON strings, e.g. hi becomes "hi"; maps, lists and other
    // wrapped values use their JSON text.
    String text = json instanceof String ? JSONObject.quote((String) json) : String.valueOf(json);
    // A null message gives a null buffer, not the text null.
    return message == null ? null : ByteBuffer.wrap(text.getBytes(StandardCharsets.UTF_8));
  }

  public Object decodeMessage(ByteBuffer message) {
    try {
      // Parse failures surface as IllegalArgumentException; a null buffer decodes to null.
      return message == null ? null : new JSONTokener(StandardCharsets.UTF_8.decode(message).toString()).nextValue();
    } catch (JSONException e) {
      throw new IllegalArgumentException(e);
    }
  }

  public MultiRoleCall decodeMethodCall(ByteBuffer message) {
    try {
      // A null buffer or text that is not an object fails on this line or the next and is rethrown
      // as IllegalArgumentException.
      JSONObject call = (JSONObject) decodeMessage(message);
      Object args = call.opt("args");
      // JSON null args become Java null; the args go into the call's second value, which handlers
      // read as call.second.
      return new MultiRoleCall(call.getString("method"), 0, args == JSONObject.NULL ? null : args);
    } catch (JSONException | ClassCastException | NullPointerException e) {
      throw new IllegalArgumentException(e);
    }
  }

  public ByteBuffer encodeSuccessEnvelope(Object result) {
    // E.g. a null result encodes as [null].
    return encodeMessage(new JSONArray().put(JSONObject.wrap(result)));
  }

  public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
    // E.g. code E1, message failed and details 1 encode as ["E1","failed",1].
    return encodeMessage(new JSONArray().put(code).put(JSONObject.wrap(message)).put(JSONObject.wrap(details)));
  }
}
