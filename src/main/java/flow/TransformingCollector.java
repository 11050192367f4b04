/*
 * Emits a running fold downstream. The first value passes through unchanged, and each later value
 * is combined with the stored result by the operation.
 */
package flow;

import flowops.FlowOperation;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import refs.ValueRef;

public final class TransformingCollector implements FlowCollector {
  /**
   * Private marker meaning nothing has been seen yet; null cannot serve here because null may be a
   * real element.
   */
  private static final Object NONE = new Object();
  public ValueRef ref;
  public FlowCollector downstream;
  public FlowOperation operation;

  public TransformingCollector(ValueRef ref, FlowCollector downstream, FlowOperation operation) {
    this.ref = ref;
    this.downstream = downstream;
    this.operation = operation;
    ref.element = NONE;
  }

  public Object emit(Object value, Continuation c) {
    // With addition as the operation and inputs 1, 2, 3, ref holds and emits 1, then 3, then 6.
    ref.element = ref.element == NONE ? value : operation.apply(ref.element, value);
    return downstream.emit(ref.element, c);
  }
}
