/*
 * Checks by reflection that Aggregator and WordCount declare the expected counters, links,
 * constructor and parse method. It then runs WordCount over a fixed UTF-8 text to confirm that
 * parsing pushes its counts into a shared Aggregator. run calls the Aggregator check, the
 * WordCount check and the execution check in that order, so signature problems are reported before
 * any parsing happens. main and harness each build a fresh instance and pass it to
 * TestUtils.harness; harness takes a chosen output stream and returns that call's boolean result.
 */
package word.count.step2;

import cursus.tests.ITest;
import cursus.tests.TestUtils;

import java.io.ByteArrayInputStream;
import java.io.PrintStream;
import java.lang.reflect.Modifier;

public class TestAggregator implements ITest {
  public static void main(String[] args) {
    ITest test = new TestAggregator();
    TestUtils.harness(test);
  }

  public static boolean harness(PrintStream ps) {
    ITest test = new TestAggregator();
    return TestUtils.harness(test,ps);
  }

  public void run(PrintStream ps) {
    try {
      checkAggregatorClass(ps);
      checkWordCountClass(ps);
      checkExec(ps);
    } catch (TestUtils.FailedException ex) { 
      throw ex;
    } catch (Throwable th) {
      TestUtils.failed(th,"Something went wrong:");
    }
    TestUtils.passed();
  }

  static void checkAggregatorClass(PrintStream ps) throws Exception {
    Class cls = word.count.step2.Aggregator.class;
    TestUtils.ensure(cls != null);
    Class type;
    int mods;
    int nmods;
    String name;

    // The three counters are checked as public int fields with a zero nmods mask, and the same
    // type, mods and nmods values are reused for each name.
    type = Integer.TYPE; // int
    mods = Modifier.PUBLIC;
    nmods = 0;
    name = "charCount";
    TestUtils.checkField(cls,name,type,mods,nmods);
    
    name = "wordCount";
    TestUtils.checkField(cls,name,type,mods,nmods);

    name = "lineCount";
    TestUtils.checkField(cls,name,type,mods,nmods);
  }

  static void checkWordCountClass(PrintStream ps) throws Exception {
    Class cls = WordCount.class;
    TestUtils.ensure(cls != null);
    Class type;
    int mods;
    int nmods;
    String name;

    type = Integer.TYPE; // int
    mods = Modifier.PUBLIC;
    nmods = 0;
    name = "charCount";
    TestUtils.checkField(cls,name,type,mods,nmods);

    name = "wordCount";
    TestUtils.checkField(cls,name,type,mods,nmods);

    name = "lineCount";
    TestUtils.checkField(cls,name,type,mods,nmods);
    
    // From here the fields are checked as private, still with nmods 0, so the aggregator, reader
    // and stream links stay internal to WordCount.
    mods = Modifier.PRIVATE;
    type = Aggregator.class;
    name = "aggregator";
    TestUtils.checkField(cls,name,type,mods,nmods);

    type = UTF8Reader.class;
    name = "reader";    
    TestUtils.checkField(cls,name,type,mods,nmods);    

    type = Class.forName("java.io.InputStream");
    name = "is";    
    TestUtils.checkField(cls,name,type,mods,nmods);    

    mods = Modifier.PUBLIC;
    Class[] params = {Aggregator.class,Class.forName("java.io.InputStream")};
    TestUtils.checkConstructor(cls,params,mods,nmods);

    mods = Modifier.PUBLIC;
    params = new Class[] { };
    name = "parse";
    type = Void.TYPE;
    TestUtils.checkMethod(cls,name,params,type,mods,nmods);
  }

  /**
   * Accented letters and typographic apostrophes in this text take more than one byte in UTF-8, so
   * its byte and character counts differ; the checks compare against the child's own counts rather
   * than fixed numbers.
   */
  static String txt =
    "UTF-8 est un format de transformation\n"+
    "issu à l’origine des travaux pour la norme ISO/CEI 10646,\n"+
    "c’est-à-dire que UTF-8 définit un codage pour tout point de code scalaire caractère abstrait\n"+
    "ou non-caractère du répertoire du jeu universel de caractères codés \n"+
    "(<i>Universal Character Set</i>, ou <i>UCS</i>). \n"+
    "Ce répertoire est aujourd’hui commun à la norme ISO/CEI 10646 (depuis sa révision 1)\n"+
    "et au standard Unicode (depuis sa version 1.1).";

  static void checkExec(PrintStream ps) throws Exception {
    // One Aggregator is shared by both children, so its totals accumulate across the two parse
    // calls.
    Aggregator aggregator = new Aggregator();
    { byte[] bytes = txt.getBytes("UTF-8");
      ByteArrayInputStream is = new ByteArrayInputStream(bytes);
      WordCount child = new WordCount(aggregator,is);
      child.parse();
      TestUtils.ensure(aggregator.charCount == child.charCount,
		       "Parent.charCount is not updated correctly.");
      TestUtils.ensure(aggregator.wordCount == child.wordCount,
		       "Parent.wordCount is not updated correctly.");
      TestUtils.ensure(aggregator.lineCount == child.lineCount,
		       "Parent.lineCount is not updated correctly.");
    }
    ps.println("Your WordCount class works with one child");
    ps.println("Trying with a second child");


    { byte[] bytes = txt.getBytes("UTF-8");
      ByteArrayInputStream is = new ByteArrayInputStream(bytes);
      WordCount child = new WordCount(aggregator,is);
      child.parse();
      // The second child parses the same bytes and so gets the same counts as the first; if each
      // child counted N lines, the shared aggregator must now hold 2N, which exposes a parse that
      // replaces the totals instead of adding to them.
      TestUtils.ensure(aggregator.charCount == 2*child.charCount,
		       "Parent.charCount is not updated correctly (with 2 children).");
      TestUtils.ensure(aggregator.wordCount == 2*child.wordCount,
		       "Parent.wordCount is not updated correctly (with 2 children).");
      TestUtils.ensure(aggregator.lineCount == 2*child.lineCount,
		       "Parent.lineCount is not updated correctly (with 2 children).");
    }


  }
}
