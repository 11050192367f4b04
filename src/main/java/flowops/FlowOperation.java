/*
 * Binary step that folds a new value into an accumulator, used by TransformingCollector.
 */
package flowops;

public interface FlowOperation {
  Object apply(Object accumulator, Object value);
}
