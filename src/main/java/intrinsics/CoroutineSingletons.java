package intrinsics;

public enum CoroutineSingletons {
  COROUTINE_SUSPENDED
}
