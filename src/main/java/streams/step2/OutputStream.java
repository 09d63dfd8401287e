package streams.step2;

import java.util.Arrays;

/**
 * A stream of bytes kept in memory, in an array that grows when it is full.
 */
public class OutputStream
{
  byte[] bytes;
  int count;

  public OutputStream(int size)
  {
    bytes = new byte[size];
  }

  public void write(byte b)
  {
    if (count == bytes.length)
    {
      // The plus one lets a size of zero grow: 0 becomes 1, then 3, then 7.
      bytes = Arrays.copyOf(bytes, 2 * count + 1);
    }
    bytes[count++] = b;
  }
}
