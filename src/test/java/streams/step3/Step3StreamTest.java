/*
 * Runs step3's TestStream program and checks readChar at a stream's end.
 */
package streams.step3;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.EOFException;
import org.junit.jupiter.api.Test;

class Step3StreamTest
{
  @Test
  void testStreamProgramPasses()
  {
    assertTrue(TestStream.harness(System.out));
  }

  @Test
  void readCharThrowsWhenOneByteIsLeft()
  {
    OutputStream os = new OutputStream(1);
    new DataOutputStream(os).writeByte((byte) 1);
    // The single byte is read as the high byte; the read for the low byte throws.
    DataInputStream dis = new DataInputStream(new InputStream(os));
    assertThrows(EOFException.class, dis::readChar);
  }
}
