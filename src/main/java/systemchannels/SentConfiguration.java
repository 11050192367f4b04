/*
 * Carries one int generation number for a configuration.
 */
package systemchannels;

public final class SentConfiguration {
  public int generationNumber;

  public SentConfiguration(int generationNumber) { this.generationNumber = generationNumber; }
}
