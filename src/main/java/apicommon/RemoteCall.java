/*
 * Single-method callback that receives a client and a task source.
 */
package apicommon;

public interface RemoteCall {
  void accept(Object client, Object taskSource);
}
