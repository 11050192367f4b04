package x6;

/** Default role state. */
public final class HandlerState {
}
