/*
 * Tests the Word class. checkSignatures verifies the fields, the three public constructors and the
 * toString, add and equals methods by reflection. checkWord exercises the copy constructor and
 * toString, reading the private chars and nchars fields through reflection to check that copies do
 * not share arrays and that toString stops at nchars. TestVocabulary calls both static checks
 * directly before its own.
 */
package word.count.step2;

import cursus.tests.ITest;
import cursus.tests.TestUtils;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class TestWord implements ITest {
  public static void main(String[] args) {
    ITest test = new TestWord();
    TestUtils.harness(test);
  }

  public static boolean harness(PrintStream ps) {
    ITest test = new TestWord();
    return TestUtils.harness(test,ps);
  }

  public void run(PrintStream ps) {
    try {
      checkSignatures(ps);
      checkWord(ps);
    } catch (TestUtils.FailedException ex) {
      throw ex;
    } catch (Throwable th) {
      TestUtils.failed(th,"Something went wrong:");
    }
    TestUtils.passed();
  }

  static void checkSignatures(PrintStream ps) throws Exception {
    Class cls = word.count.step2.Word.class;
    TestUtils.ensure(cls != null);
    Class type;
    int mods;
    int nmods;
    String name;

    nmods = 0;
    {
      mods = Modifier.PRIVATE;
      type = (new char[0]).getClass();
      name = "chars";
      TestUtils.checkField(cls,name,type,mods,nmods);

      type = Integer.TYPE;
      name = "nchars";
      TestUtils.checkField(cls,name,type,mods,nmods);

      // noccurrences reuses the int type set for nchars, but must be public.
      mods = Modifier.PUBLIC;
      name = "noccurrences";
      TestUtils.checkField(cls,name,type,mods,nmods);
    }
    
    
    mods = Modifier.PUBLIC;

    {
      Class[] params;
    
      params = new Class[] { };
      TestUtils.checkConstructor(cls,params,mods,nmods);
      params = new Class[] { word.count.step2.Word.class };
      TestUtils.checkConstructor(cls,params,mods,nmods); //The copy constructor
      params = new Class[] { (new char[0]).getClass() };
      TestUtils.checkConstructor(cls,params,mods,nmods);
    }

    nmods = Modifier.STATIC; 

    {
      Class[] params;

      params = new Class[] { };
      name = "toString";
      type = String.class;
      TestUtils.checkMethod(cls,name,params,type,mods,nmods);

      params = new Class[] { Character.TYPE }; 
      name = "add";
      type = Void.TYPE; 
      TestUtils.checkMethod(cls,name,params,type,mods,nmods);

      params = new Class[] { word.count.step2.Word.class };
      name = "equals";
      type = Boolean.TYPE;
      TestUtils.checkMethod(cls,name,params,type,mods,nmods);
    }
  }

  static void checkWord(PrintStream ps) throws Exception {
    Word w1 = newWord("toto");
    Word w2 = new Word(w1);
    Class cls = word.count.step2.Word.class;
    Field fchars = cls.getDeclaredField("chars");
    fchars.setAccessible(true);
    // Identity comparison of the two private arrays: the copy must own its own char array,
    // otherwise a change made through one word's array would show in the other.
    if (fchars.get(w1) == fchars.get(w2)) {
      ps.println("You aliased the array of characters with the constructor Word(Word).");
      ps.println("You must make a copy of the array.");
      TestUtils.failed();
    }

    TestUtils.ensure(w1.equals(w2));

    String s = "toto";
    Field fnchars = cls.getDeclaredField("nchars");
    fnchars.setAccessible(true);
    // The array is read once, and the loop appends 'x' only while nchars equals that captured
    // length; with "toto" in an exactly full 4-slot array, one 'x' makes s "totox" and the loop
    // stops as soon as nchars is no longer 4, while an array with spare slots gets nothing added.
    char[] chars = (char[]) fchars.get(w1);
    while (chars.length == fnchars.getInt(w1)) {
      w1.add('x');
      s += 'x';
    }
    // toString must give only the first nchars characters, so unused slots after the text must not
    // appear in the result.
    String ws = w1.toString();
    if (!ws.equals(s)) {
      ps.println("The method Word.toString() is flawed.");
      ps.println("Remember, you only have nchars in the array chars...");
      TestUtils.failed();
    }
  }

  static Word newWord(String s) { 
    Word w = new Word();
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++)
      w.add(chars[i]);
    return(w);
  }
}
