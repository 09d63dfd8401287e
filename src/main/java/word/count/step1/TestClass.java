/*
 * Checks by reflection that WordCount has public int counters charCount, wordCount and lineCount,
 * private fields reader and is, a public constructor taking a java.io.InputStream, and a public
 * no-argument parse returning void. Each check goes through TestUtils with the expected modifiers;
 * any problem other than a FailedException, such as a class not found, ends in TestUtils.failed.
 */
package word.count.step1;

import cursus.tests.ITest;
import cursus.tests.TestUtils;

import java.io.PrintStream;
import java.lang.reflect.Modifier;

public class TestClass
  implements ITest
{
  public static void main(String[] args)
  {
    ITest test = new TestClass();
    TestUtils.harness(test);
  }

  public static boolean harness(PrintStream ps)
  {
    ITest test = new TestClass();
    return TestUtils.harness(test, ps);
  }

  public void run(PrintStream ps)
  {
    try
    {
      Class type;
      int mods;
      String name;

      Class cls = WordCount.class;
      TestUtils.ensure(cls != null);

      {
        type = int.class;
        mods = Modifier.PUBLIC;
        int nmods = 0;

        name = "charCount";
        TestUtils.checkField(cls, name, type, mods, nmods);

        name = "wordCount";
        TestUtils.checkField(cls, name, type, mods, nmods);

        name = "lineCount";
        TestUtils.checkField(cls, name, type, mods, nmods);
      }

      {
        mods = Modifier.PRIVATE;
        int nmods = 0;

        // Looked up by name at run time, so a missing UTF8Reader surfaces as
        // ClassNotFoundException in the Throwable catch rather than as a compile error.
        type = Class.forName("word.count.step1.UTF8Reader");
        name = "reader";
        TestUtils.checkField(cls, name, type, mods, nmods);

        type = Class.forName("java.io.InputStream");
        name = "is";
        TestUtils.checkField(cls, name, type, mods, nmods);

      }

      {
        mods = Modifier.PUBLIC;
        int nmods = 0;
        Class[] params;
        
        params = new Class[1];
        params[0] = Class.forName("java.io.InputStream");
        TestUtils.checkConstructor(cls, params, mods, nmods);
      }

      {
        mods = Modifier.PUBLIC;
        int nmods = 0;
        Class[] params;

        params = new Class[0];

        name = "parse";
        type = Void.TYPE;

        TestUtils.checkMethod(cls, name, params, type, mods, nmods);
      }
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

}
