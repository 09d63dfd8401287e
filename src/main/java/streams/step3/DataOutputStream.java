package streams.step3;

import java.io.EOFException;

/**
 * Writes bytes and chars to an OutputStream, a char as its two bytes, high byte first.
 */
public class DataOutputStream
{
  private OutputStream os;

  public DataOutputStream(OutputStream os)
  {
    this.os = os;
  }

  public void writeByte(byte b)
  {
    os.write(b);
  }

  public void writeChar(char c)
    throws EOFException
  {
    // The cast keeps the low eight bits: 0x20AC writes 0x20 here, then 0xAC.
    os.write((byte) (c >> 8));
    os.write((byte) c);
  }
}
