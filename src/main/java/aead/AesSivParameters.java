/*
 * Holds an AES-SIV key size in bytes together with its output variant.
 */
package aead;

public final class AesSivParameters {
  public int keySizeBytes;
  public AesSivVariant variant;

  public AesSivParameters(int keySizeBytes, AesSivVariant variant) {
    this.keySizeBytes = keySizeBytes;
    this.variant = variant;
  }
}
