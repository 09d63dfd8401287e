/*
 * Fills a local OutputStream with a run of byte values, wraps it in a local InputStream, and
 * checks that the bytes come back in the same order and that one read past the end raises
 * EOFException. run calls test1 and then test2; a TestUtils.FailedException is rethrown as is,
 * while any other Throwable is reported through TestUtils.failed.
 */
package streams.step2;

import cursus.tests.ITest;
import cursus.tests.TestUtils;

import java.io.EOFException;
import java.io.PrintStream;
import java.util.Random;

public class TestStream
  implements ITest

{
  public static void main(String[] args)
  {
    ITest test = new TestStream();
    TestUtils.harness(test);
  }

  public static boolean harness(PrintStream ps)
  {
    ITest test = new TestStream();
    return TestUtils.harness(test, ps);
  }

  public void run(PrintStream ps)
  {
    try
    {
      test1(ps);
      test2(ps);
    }
    catch (TestUtils.FailedException ex)
    {
      throw ex;
    }
    catch (Throwable th)
    {
      TestUtils.failed(th, "Something went wrong:");
    }
    TestUtils.passed();
  }

  static void test1
    (PrintStream ps)
  {
    Random rand = new Random();
    // Between 64 and 127 bytes, and the same number is given to the constructor, so the writes
    // fill exactly the size asked for.
    int size = 64 + rand.nextInt(64);
    OutputStream os = new OutputStream(size);
    for (int i = 0; i < size; i++)
    {
      os.write((byte) i);
    }
    InputStream is = new InputStream(os);
    try
    {
      for (int i = 0; i < size; i++)
      {
        TestUtils.ensure((byte) i == is.read());
      }
    }
    catch (java.io.EOFException ex)
    {
      TestUtils.
        failed(ex, "You are raising EOFException when you should not.");
    }
    try
    {
      // After exactly size reads nothing is left, so this read must throw; the empty catch below
      // is the passing path.
      is.read();
      TestUtils.failed("You are not raising EOFException when you should.");
    }
    catch (java.io.EOFException ex)
    {
    }
  }

  static void test2
    (PrintStream ps)
  {
    OutputStream os = new OutputStream(32);
    Random rand = new Random();
    // Between 128 and 254 bytes against a size of 32 given to the constructor, so at least four
    // times more bytes are written than that size.
    int size = 128 + rand.nextInt(127);
    for (int i = 0; i < size; i++)
    {
      os.write((byte) i);
    }
    InputStream is = new InputStream(os);
    try
    {
      for (int i = 0; i < size; i++)
      {
        TestUtils.ensure((byte) i == is.read());
      }
    }
    catch (java.io.EOFException ex)
    {
      TestUtils.
        failed(ex, "You are raising EOFException when you should not.");
    }
    try
    {
      is.read();
      TestUtils.failed("You are not raising EOFException when you should.");
    }
    catch (java.io.EOFException ex)
    {
    }
  }

}
