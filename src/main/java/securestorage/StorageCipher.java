/*
 * Pairs a context with the Cipher used for storage; both fields are public and mutable.
 */
package securestorage;

import android.content.Context;

import javax.crypto.Cipher;

public final class StorageCipher {
  public Context context;
  public Cipher cipher;

  public StorageCipher(Context context, Cipher cipher) { this.context = context; this.cipher = cipher; }
}
