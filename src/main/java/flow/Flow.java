package flow;

import coroutines.Continuation;

public interface Flow {
  Object collect(FlowCollector collector, Continuation c);
}
