/*
 * Reads and writes a tagged binary format with nested lists and maps. A method call is two values,
 * the method name and then the args. A reply is an envelope byte, 0 for success or 1 for error,
 * followed by one or three values.
 */
package plugincommon;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import calls.MultiRoleCall;

/** The standard binary messages, little endian: a type byte, then the value. */
public final class StandardMethodCodec implements MethodCodec {
  public static final StandardMethodCodec INSTANCE = new StandardMethodCodec();

  public MultiRoleCall decodeMethodCall(ByteBuffer message) {
    // readValue relies on the buffer's byte order, so the order is set before any multi-byte read.
    message.order(ByteOrder.LITTLE_ENDIAN);
    Object method = readValue(message);
    Object args = readValue(message);
    // Leftover bytes mean the message held more than two values, so it is rejected.
    if (!(method instanceof String) || message.hasRemaining()) {
      throw new IllegalArgumentException("Method call corrupted");
    }
    return new MultiRoleCall(method, 0, args);
  }

  public ByteBuffer encodeSuccessEnvelope(Object result) { return encode(0, result); }
  public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
    return encode(1, code, message, details);
  }

  private static ByteBuffer encode(int envelope, Object... values) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // The envelope byte comes first and counts toward double alignment.
    out.write(envelope);
    for (Object value : values) {
      writeValue(out, value);
    }
    return ByteBuffer.wrap(out.toByteArray());
  }

  public static void writeValue(ByteArrayOutputStream out, Object value) {
    if (value == null || value instanceof Boolean) {
      out.write(value == null ? 0 : (Boolean) value ? 1 : 2);
    } else if (value instanceof Integer || value instanceof Long) {
      out.write(value instanceof Integer ? 3 : 4);
      // An Integer keeps only its low 4 bytes, so -1 becomes ff ff ff ff.
      writeBytes(out, ((Number) value).longValue(), value instanceof Integer ? 4 : 8);
    } else if (value instanceof Double) {
      // E.g. after an envelope byte, this type byte brings the size to 2, so six zero bytes pad it
      // to 8 before the 8-byte value.
      out.write(6);
      // Doubles are aligned to 8 bytes from the buffer's start.
      while (out.size() % 8 != 0) {
        out.write(0);
      }
      writeBytes(out, Double.doubleToLongBits((Double) value), 8);
    } else if (value instanceof String) {
      // The size written is the UTF-8 byte count, not the char count.
      byte[] bytes = ((String) value).getBytes(StandardCharsets.UTF_8);
      out.write(7);
      writeSize(out, bytes.length);
      out.write(bytes, 0, bytes.length);
    } else if (value instanceof List) {
      out.write(12);
      writeSize(out, ((List) value).size());
      for (Object item : (List) value) {
        writeValue(out, item);
      }
    } else if (value instanceof Map) {
      out.write(13);
      writeSize(out, ((Map) value).size());
      // Each key is written just before its value, in the map's iteration order.
      for (Map.Entry entry : ((Map<?, ?>) value).entrySet()) {
        writeValue(out, entry.getKey());
        writeValue(out, entry.getValue());
      }
    } else {
      throw new IllegalArgumentException("Unsupported value: " + value);
    }
  }

  private static void writeSize(ByteArrayOutputStream out, int size) {
    // Sizes from 254 up need a marker byte: 254 before a 2-byte size, 255 before a 4-byte size.
    if (size >= 254) {
      out.write(size <= 0xffff ? 254 : 255);
    }
    // E.g. 300 is written as 254, 0x2c, 0x01.
    writeBytes(out, size, size < 254 ? 1 : size <= 0xffff ? 2 : 4);
  }

  private static void writeBytes(ByteArrayOutputStream out, long value, int count) {
    for (int i = 0; i < count; i++) {
      // Lowest byte first; write keeps only the low 8 bits of each shifted value.
      out.write((int) (value >>> (8 * i)));
    }
  }

  public static Object readValue(ByteBuffer buffer) {
    // The byte is signed, so type bytes above 127 turn negative and fall to the default case.
    int type = buffer.get();
    switch (type) {
      case 0:
        return null;
      case 1:
      case 2:
        return type == 1;
      case 3:
        return buffer.getInt();
      case 4:
        return buffer.getLong();
      case 6:
        // Rounds the position up to a multiple of 8 to match the writer's padding, e.g. position 2
        // becomes 8.
        buffer.position((buffer.position() + 7) & ~7);
        return buffer.getDouble();
      case 7:
        byte[] bytes = new byte[readSize(buffer)];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
      case 12:
        ArrayList list = new ArrayList();
        for (int i = readSize(buffer); i > 0; i--) {
          list.add(readValue(buffer));
        }
        return list;
      case 13:
        HashMap map = new HashMap();
        for (int i = readSize(buffer); i > 0; i--) {
          // Java evaluates arguments left to right, so each key is read before its value; a
          // repeated key keeps the later value.
          map.put(readValue(buffer), readValue(buffer));
        }
        return map;
      default:
        throw new IllegalArgumentException("Message corrupted");
    }
  }

  private static int readSize(ByteBuffer buffer) {
    int size = buffer.get() & 0xff;
    // The marker is read unsigned; 254 is followed by an unsigned 2-byte size and 255 by a 4-byte
    // int.
    return size < 254 ? size : size == 254 ? buffer.getShort() & 0xffff : buffer.getInt();
  }
}
