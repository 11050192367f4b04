/*
 * Keeps the context, a cipher factory and the current StorageCipher, which is null until it is
 * assigned.
 */
package securestorage;

import android.content.Context;

public final class SecureStorage {
  public Context context;
  public StorageCipherFactory cipherFactory = new StorageCipherFactory();
  public StorageCipher storageCipher;

  public SecureStorage(Context context) { this.context = context; }
}
