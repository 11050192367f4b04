/*
 * Shared by session input and output; once closed is set, writes fail.
 */
package systemchannels;

public final class SessionHandle {
  public Object engine;
  public boolean closed;

  public SessionHandle(Object engine) { this.engine = engine; }
}
