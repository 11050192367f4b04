/*
 * Reports the outcome of one storage operation, either as a result or as an exception.
 */
package securestorage;

public interface OperationCallback {
  void onSuccess(Object result);

  void onError(Exception e);
}
