/*
 * Pairs a feature name with a version number read through getVersion.
 */
package common;

public final class Feature {
  public String name;
  private final long version;

  public Feature(String name, long version) { this.name = name; this.version = version; }

  public long getVersion() { return version; }
}
