/*
 * Checks TestUtils with JUnit: harness must report a failed check as not passed, and each
 * reflective check must throw FailedException for a missing member and for a present one with the
 * wrong modifiers, all looked up on this class.
 */
package cursus.tests;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Modifier;
import org.junit.jupiter.api.Test;

class TestUtilsTest
{
  private int counted;

  @Test
  void harnessReturnsFalseWhenACheckFails()
  {
    // ensure throws first, so passed() is never reached.
    ITest failing = ps -> {
      TestUtils.ensure(false, "expected failure");
      TestUtils.passed();
    };
    assertFalse(TestUtils.harness(failing, new PrintStream(new ByteArrayOutputStream())));
  }

  @Test
  void checksFailOnAMissingMemberAndOnWrongModifiers()
  {
    Class cls = TestUtilsTest.class;
    Class[] none = {};
    assertThrows(TestUtils.FailedException.class,
                 () -> TestUtils.checkField(cls, "missing", int.class, 0, 0));
    // counted is private, so requiring PUBLIC fails.
    assertThrows(TestUtils.FailedException.class,
                 () -> TestUtils.checkField(cls, "counted", int.class, Modifier.PUBLIC, 0));
    assertThrows(TestUtils.FailedException.class,
                 () -> TestUtils.checkConstructor(cls, new Class[] {int.class}, 0, 0));
    // The default constructor of this package-private class has no public modifier.
    assertThrows(TestUtils.FailedException.class,
                 () -> TestUtils.checkConstructor(cls, none, Modifier.PUBLIC, 0));
    assertThrows(TestUtils.FailedException.class,
                 () -> TestUtils.checkMethod(cls, "missing", none, void.class, 0, 0));
    // This method is not static, so requiring STATIC fails.
    assertThrows(TestUtils.FailedException.class,
                 () -> TestUtils.checkMethod(cls, "checksFailOnAMissingMemberAndOnWrongModifiers",
                                             none, void.class, Modifier.STATIC, 0));
  }
}
