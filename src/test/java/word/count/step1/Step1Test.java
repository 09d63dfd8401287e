/*
 * Runs the two step1 test programs, and checks that UTF8Reader yields, one per read, the same
 * UTF-16 code units that Java's own UTF-8 encoding started from, then -1.
 */
package word.count.step1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class Step1Test
{
  @Test
  void testClassProgramPasses()
  {
    assertTrue(TestClass.harness(System.out));
  }

  @Test
  void testParserProgramPasses()
  {
    assertTrue(TestParser.harness(System.out));
  }

  @Test
  void readerDecodesOneToFourByteSequences()
    throws Exception
  {
    // 'A', 'é', '€' and U+1F600, the last as its two surrogates.
    String text = "A\u00e9\u20ac\ud83d\ude00";
    UTF8Reader reader =
      new UTF8Reader(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
    for (int i = 0; i < text.length(); i++)
    {
      // The char widens to int, so both sides compare as ints.
      assertEquals(text.charAt(i), reader.read());
    }
    assertEquals(-1, reader.read());
  }
}
