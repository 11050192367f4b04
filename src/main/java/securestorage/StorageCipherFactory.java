/*
 * Builds a new StorageCipher from a context and a cipher on every call.
 */
package securestorage;

import android.content.Context;

import javax.crypto.Cipher;

public final class StorageCipherFactory {
  public StorageCipher createStorageCipher(Context context, Cipher cipher) { return new StorageCipher(context, cipher); }
}
