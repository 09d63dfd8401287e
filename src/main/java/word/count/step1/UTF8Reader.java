package word.count.step1;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes the UTF-8 bytes of a stream into UTF-16 code units, one at each read.
 */
public class UTF8Reader
{
  private InputStream is;

  /**
   * The low surrogate still owed by a 4-byte sequence, or -1 when there is none.
   */
  private int lowSurrogate = -1;

  public UTF8Reader(InputStream is)
  {
    this.is = is;
  }

  /**
   * Returns the next code unit, or -1 at the end of the stream. A 4-byte sequence gives its high
   * surrogate first and its low surrogate at the next read.
   */
  public int read()
    throws IOException
  {
    if (lowSurrogate != -1)
    {
      int unit = lowSurrogate;
      lowSurrogate = -1;
      return unit;
    }
    int b = is.read();
    if (b < 0x80)
    {
      // A 1-byte sequence, or -1 at the end of the stream.
      return b;
    }
    int following;
    int code;
    if (b < 0xE0)
    {
      following = 1;
      code = b & 0x1F;
    }
    else if (b < 0xF0)
    {
      following = 2;
      code = b & 0x0F;
    }
    else
    {
      following = 3;
      code = b & 0x07;
    }
    for (int i = 0; i < following; i++)
    {
      // Each following byte adds its low six bits: E2 82 AC gives 0x2, then 0x82, then 0x20AC.
      code = (code << 6) | (is.read() & 0x3F);
    }
    if (code >= 0x10000)
    {
      // For U+1F600 this leaves 0xF600; its top ten bits 0x3D give 0xD83D, and its low ten bits
      // 0x200 give 0xDE00.
      code -= 0x10000;
      lowSurrogate = 0xDC00 | (code & 0x3FF);
      return 0xD800 | (code >> 10);
    }
    return code;
  }
}
