/*
 * Callback through which a handler answers one received message with a value.
 */
package plugincommon;

public interface Reply {
  void reply(Object message);
}
