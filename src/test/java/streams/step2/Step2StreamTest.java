/*
 * Passes when TestStream's harness, printing on standard output, reports a passed run.
 */
package streams.step2;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class Step2StreamTest
{
  @Test
  void testStreamProgramPasses()
  {
    assertTrue(TestStream.harness(System.out));
  }
}
