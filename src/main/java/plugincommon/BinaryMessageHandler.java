/*
 * Takes one raw message and the BinaryReply to answer it; it may throw package-lookup or I/O
 * exceptions.
 */
package plugincommon;

import android.content.pm.PackageManager;

import java.io.IOException;
import java.nio.ByteBuffer;

import messenger.BinaryReply;

public interface BinaryMessageHandler {
  void onMessage(ByteBuffer message, BinaryReply reply) throws PackageManager.NameNotFoundException, IOException;
}
