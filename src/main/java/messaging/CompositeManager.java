package messaging;

/** Keyboard responders or sent configurations. */
public final class CompositeManager {
  public Object items;

  /**
   * items holds keyboard responders or sent configurations.
   */
  public CompositeManager(Object items) { this.items = items; }
}
