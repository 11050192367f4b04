package calls;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import messaging.CompositeChannel;
import messenger.BinaryReply;
import plugincommon.MessageCodec;
import plugincommon.Reply;
import x6.MultiRoleHandler;

/**
 * Kind 0: a pair, such as a method call (name, arguments). Kind 7: the reply of a basic message
 * channel (its kind-8 handler, the BinaryReply). Kind 1: a flow of the items of {@code first}.
 */
public final class MultiRoleCall implements Reply, Flow {
  public Object first;
  public final int kind;
  public Object second;

  public MultiRoleCall(Object first, int kind, Object second) {
    this.first = first;
    this.kind = kind;
    this.second = second;
  }

  /**
   * first must be a handler whose state is the channel. The reply is encoded with that channel's
   * codec.
   */
  public void reply(Object message) {
    CompositeChannel channel = (CompositeChannel) ((MultiRoleHandler) first).state;
    ((BinaryReply) second).reply(((MessageCodec) channel.codec).encodeMessage(message));
  }

  /**
   * Emits items in iteration order and returns Unit after the last one. An empty iterable emits
   * nothing.
   */
  public Object collect(FlowCollector collector, Continuation continuation) {
    for (Object item : (Iterable) first) {
      // When emit suspends, the suspension marker is passed back to the caller unchanged.
      if (collector.emit(item, continuation) == CoroutineSingletons.COROUTINE_SUSPENDED) {
        return CoroutineSingletons.COROUTINE_SUSPENDED;
      }
    }
    return Unit.INSTANCE;
  }
}
