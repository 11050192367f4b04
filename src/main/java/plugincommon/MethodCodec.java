/*
 * Decodes method calls and encodes success and error replies; encodeError fills in the code
 * "error" and sends a string as the details.
 */
package plugincommon;

import java.nio.ByteBuffer;

import calls.MultiRoleCall;

public interface MethodCodec {
  MultiRoleCall decodeMethodCall(ByteBuffer message);

  ByteBuffer encodeSuccessEnvelope(Object result);

  ByteBuffer encodeErrorEnvelope(String code, String message, Object details);

  default ByteBuffer encodeError(String message, String details) {
    return encodeErrorEnvelope("error", message, details);
  }
}
