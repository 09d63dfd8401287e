package cursus.tests;

import java.io.PrintStream;

/**
 * A test program: its run performs the checks, printing on ps, and ends with TestUtils.passed().
 */
public interface ITest
{
  /**
   * Must end by calling TestUtils.passed(), or the harness reports a failure.
   */
  void run(PrintStream ps);
}
