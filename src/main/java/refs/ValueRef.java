/*
 * Mutable box that holds one Object in element, replaceable in place.
 */
package refs;

public final class ValueRef {
  public Object element;
}
