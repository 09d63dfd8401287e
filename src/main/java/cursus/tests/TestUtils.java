package cursus.tests;

import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * The harness of the test programs: it runs a test and says whether it passed, and offers the
 * checks that the tests make, each of which throws FailedException when it does not hold.
 */
public class TestUtils
{
  /**
   * Thrown by a failed check; it ends the run of the test.
   */
  public static class FailedException
    extends RuntimeException
  {
    FailedException(String message, Throwable cause)
    {
      super(message, cause);
    }
  }

  /**
   * Set by passed(), the last call of a run whose checks all held.
   */
  private static boolean passed;

  public static void harness(ITest test)
  {
    harness(test, System.out);
  }

  /**
   * Runs the test, then prints its class name and "passed", or "FAILED" with the failure's
   * message and cause; returns whether it passed.
   */
  public static boolean harness(ITest test, PrintStream ps)
  {
    String name = test.getClass().getName();
    // This is reset before each run, so an earlier test's passed() cannot make this one pass.
    passed = false;
    // Only FailedException is caught; any other exception from the run leaves harness unreported.
    try
    {
      test.run(ps);
      // A run that returns without calling passed() counts as failed.
      ps.println(name + (passed ? " passed" : " FAILED: the run ended before passed()"));
    }
    catch (FailedException ex)
    {
      // A null message, as from failed() or ensure(condition), prints FAILED alone.
      ps.println(name + " FAILED" + (ex.getMessage() == null ? "" : ": " + ex.getMessage()));
      if (ex.getCause() != null)
      {
        // The stack trace is printed only when the check gave a cause.
        ex.getCause().printStackTrace(ps);
      }
    }
    return passed;
  }

  public static void passed()
  {
    passed = true;
  }

  public static void failed()
  {
    failed(null, null);
  }

  public static void failed(String message)
  {
    failed(null, message);
  }

  public static void failed(Throwable cause, String message)
  {
    throw new FailedException(message, cause);
  }

  public static void ensure(boolean condition)
  {
    ensure(condition, null);
  }

  public static void ensure(boolean condition, String message)
  {
    if (!condition)
    {
      failed(message);
    }
  }

  public static void checkField(Class cls, String name, Class type, int mods, int nmods)
  {
    String member = "field " + cls.getName() + "." + name;
    Field field = null;
    try
    {
      // Only fields declared by cls itself count; inherited ones are reported missing.
      field = cls.getDeclaredField(name);
    }
    catch (NoSuchFieldException ex)
    {
      failed("missing " + member);
    }
    // failed always throws, so field is never null past the catch.
    checkType(member, field.getType(), type);
    checkModifiers(member, field.getModifiers(), mods, nmods);
  }

  public static void checkConstructor(Class cls, Class[] params, int mods, int nmods)
  {
    String member = "constructor " + cls.getName() + parameters(params);
    Constructor constructor = null;
    try
    {
      // As with fields, only constructors declared by cls itself are found.
      constructor = cls.getDeclaredConstructor(params);
    }
    catch (NoSuchMethodException ex)
    {
      failed("missing " + member);
    }
    checkModifiers(member, constructor.getModifiers(), mods, nmods);
  }

  public static void checkMethod(Class cls, String name, Class[] params, Class type, int mods,
                                 int nmods)
  {
    String member = "method " + cls.getName() + "." + name + parameters(params);
    Method method = null;
    try
    {
      method = cls.getDeclaredMethod(name, params);
    }
    catch (NoSuchMethodException ex)
    {
      failed("missing " + member);
    }
    checkType(member, method.getReturnType(), type);
    checkModifiers(member, method.getModifiers(), mods, nmods);
  }

  private static void checkType(String member, Class actual, Class type)
  {
    // The types are compared by identity, so a subtype, or Integer for int, is wrong.
    if (actual != type)
    {
      failed("wrong type for " + member + ": " + actual.getTypeName() + " instead of "
             + type.getTypeName());
    }
  }

  /**
   * The member must carry every modifier of mods and none of nmods.
   */
  private static void checkModifiers(String member, int actual, int mods, int nmods)
  {
    // For example, mods PUBLIC|STATIC and nmods FINAL accept "public static" but reject "public
    // static final" and "public".
    if ((actual & mods) != mods || (actual & nmods) != 0)
    {
      failed("wrong modifiers for " + member + ": \"" + Modifier.toString(actual)
             + "\", wanted \"" + Modifier.toString(mods) + "\" and none of \""
             + Modifier.toString(nmods) + "\"");
    }
  }

  private static String parameters(Class[] params)
  {
    String s = "(";
    for (int i = 0; i < params.length; i++)
    {
      // This gives "(int, java.lang.String)", and "()" for an empty array.
      s += (i == 0 ? "" : ", ") + params[i].getTypeName();
    }
    return s + ")";
  }
}
