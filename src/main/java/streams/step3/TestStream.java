/*
 * Layers DataOutputStream and DataInputStream over the local byte streams and checks that what is
 * written through one side reads back unchanged through the other. Each test writes everything
 * first, then builds the InputStream over the filled OutputStream and reads in the same order.
 * Each test starts from a size of 16, so the data far outgrows it. test1 and test2 let
 * EOFException escape, which run reports as a general failure; test3 catches it and names the side
 * that raised it.
 */
package streams.step3;

import cursus.tests.ITest;
import cursus.tests.TestUtils;

import java.io.EOFException;
import java.io.PrintStream;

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
      test3(ps);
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
    throws java.io.EOFException
  {
    OutputStream os = new OutputStream(16);
    DataOutputStream dos = new DataOutputStream(os);
    String s = "HelloWorld";
    char[] chars = s.toCharArray();
    // 100 rounds of the ten chars of HelloWorld, 1000 chars in all.
    for (int k = 0; k < 100; k++)
    {
      for (int i = 0; i < chars.length; i++)
      {
        dos.writeChar(chars[i]);
      }
    }
    InputStream is = new InputStream(os);
    DataInputStream dis = new DataInputStream(is);
    for (int k = 0; k < 100; k++)
    {
      for (int i = 0; i < chars.length; i++)
      {
        TestUtils.ensure(chars[i] == dis.readChar());
      }
    }
  }

  static void test2
    (PrintStream ps)
    throws java.io.EOFException
  {
    OutputStream os = new OutputStream(16);
    DataOutputStream dos = new DataOutputStream(os);
    for (int k = 0; k < 100; k++)
    {
      // Covers every byte value 0 to 255, so both negative and positive bytes go through; 25,600
      // bytes over the 100 rounds.
      for (int i = 0; i < 256; i++)
      {
        dos.writeByte((byte) i);
      }
    }
    InputStream is = new InputStream(os);
    DataInputStream dis = new DataInputStream(is);
    for (int k = 0; k < 100; k++)
    {
      for (int i = 0; i < 256; i++)
      {
        TestUtils.ensure((byte) i == dis.readByte());
      }
    }
  }

  static void test3
    (PrintStream ps)
  {
    OutputStream os = new OutputStream(16);
    DataOutputStream dos = new DataOutputStream(os);
    try
    {
      // Chars 0 through 32766; the read side compares against the int i, so readChar must return
      // exactly the char written, with no sign change.
      for (int i = 0; i < 32767; i++)
      {
        dos.writeChar((char) i);
      }
    }
    catch (java.io.EOFException ex)
    {
      TestUtils.
        failed(ex, "DataOutputStream.writeChar is raising EOFException when it should not.");
    }
    InputStream is = new InputStream(os);
    DataInputStream dis = new DataInputStream(is);
    try
    {
      for (int i = 0; i < 32767; i++)
      {
        TestUtils.ensure(i == dis.readChar());
      }
    }
    catch (java.io.EOFException ex)
    {
      TestUtils.
        failed(ex, "DataInputStream.readChar is raising EOFException when it should not.");
    }
  }

}
