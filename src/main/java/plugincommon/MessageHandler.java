/*
 * Handles one decoded message and answers it through the given Reply.
 */
package plugincommon;

public interface MessageHandler {
  void onMessage(Object message, Reply reply);
}
