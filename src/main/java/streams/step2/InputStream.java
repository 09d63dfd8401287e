package streams.step2;

import java.io.EOFException;

/**
 * Reads back, in order, the bytes written to an OutputStream.
 */
public class InputStream
{
  private OutputStream os;
  private int position;

  public InputStream(OutputStream os)
  {
    this.os = os;
  }

  /**
   * Returns the next byte, or throws EOFException once all the bytes written are read.
   */
  public byte read()
    throws EOFException
  {
    // This compares with os.count, not the array's length, which has room beyond the bytes
    // written.
    if (position == os.count)
    {
      throw new EOFException();
    }
    return os.bytes[position++];
  }
}
