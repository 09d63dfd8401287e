package streams.step3;

import java.io.EOFException;

/**
 * Reads back what a DataOutputStream wrote.
 */
public class DataInputStream
{
  private InputStream is;

  public DataInputStream(InputStream is)
  {
    this.is = is;
  }

  public byte readByte()
    throws EOFException
  {
    return is.read();
  }

  /**
   * Puts the two bytes of a char back together, high byte first, with no sign extension.
   */
  public char readChar()
    throws EOFException
  {
    // Masking stops a negative byte from setting bits above its eight.
    int high = is.read() & 0xFF;
    // With one byte left, this throws EOFException after the first byte was consumed.
    int low = is.read() & 0xFF;
    return (char) (high << 8 | low);
  }
}
