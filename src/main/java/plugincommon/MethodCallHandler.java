/*
 * Handles one decoded method call and answers through the MethodResult it receives.
 */
package plugincommon;

import calls.MultiRoleCall;
import systemchannels.MethodResult;

public interface MethodCallHandler {
  void onMethodCall(MultiRoleCall call, MethodResult result);
}
