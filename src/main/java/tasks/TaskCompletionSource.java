/*
 * Has no fields or methods, so instances carry only their identity.
 */
package tasks;

public final class TaskCompletionSource {
}
