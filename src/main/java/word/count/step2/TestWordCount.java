/*
 * Tests the WordCount stage in which both Aggregator and WordCount also hold a Vocabulary. The
 * signature checks repeat those of TestAggregator and add the vocabulary fields, public on
 * Aggregator and private on WordCount. checkExec parses a fixed UTF-8 text with one child, then
 * compares the counters, the full word lists and the five most frequent words of child and
 * aggregator. run performs the Aggregator check, the WordCount check and the execution in that
 * order.
 */
package word.count.step2;

import cursus.tests.ITest;
import cursus.tests.TestUtils;

import java.io.ByteArrayInputStream;
import java.io.PrintStream;
import java.lang.reflect.Modifier;

public class TestWordCount implements ITest {
  public static void main(String[] args) {
    ITest test = new TestWordCount();
    TestUtils.harness(test);
  }

  public static boolean harness(PrintStream ps) {
    ITest test = new TestWordCount();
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
      // Failure exceptions from the checks pass through unchanged; any other throwable is reported
      // through TestUtils.failed with a message.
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

    nmods = 0;

    type = Integer.TYPE; // int
    mods = Modifier.PUBLIC;
    name = "charCount";
    TestUtils.checkField(cls,name,type,mods,nmods);
    
    name = "wordCount";
    TestUtils.checkField(cls,name,type,mods,nmods);

    name = "lineCount";
    TestUtils.checkField(cls,name,type,mods,nmods);

    // The aggregator's vocabulary must be public, since checkExec reads it directly as
    // aggregator.vocabulary.
    type = Vocabulary.class; 
    name = "vocabulary";
    TestUtils.checkField(cls,name,type,mods,nmods);
  }

  static void checkWordCountClass(PrintStream ps) throws Exception {
    Class cls = WordCount.class;
    TestUtils.ensure(cls != null);
    Class type;
    int mods;
    int nmods;
    String name;

    nmods = 0;
    type = Integer.TYPE; // int
    mods = Modifier.PUBLIC;
    name = "charCount";
    TestUtils.checkField(cls,name,type,mods,nmods);

    name = "wordCount";
    TestUtils.checkField(cls,name,type,mods,nmods);

    name = "lineCount";
    TestUtils.checkField(cls,name,type,mods,nmods);
    
    // In WordCount the vocabulary and the links to aggregator, reader and stream are private;
    // checkExec reaches the child's vocabulary through getVocabulary instead.
    mods = Modifier.PRIVATE;
    type = Vocabulary.class; 
    name = "vocabulary";
    TestUtils.checkField(cls,name,type,mods,nmods);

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
   * Same text as in TestAggregator; its non-ASCII letters make the UTF-8 byte count exceed the
   * character count, and expected values come from the child rather than from constants.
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
    Aggregator aggregator = new Aggregator();
    { byte[] bytes = txt.getBytes("UTF-8");
      ByteArrayInputStream is = new ByteArrayInputStream(bytes);
      WordCount child = new WordCount(aggregator,is);
      child.parse();
      // With a single child, the aggregator totals must equal the child's totals exactly.
      if (aggregator.charCount != child.charCount) 
	TestUtils.failed("Parent.charCount is not updated correctly.");
      if (aggregator.wordCount != child.wordCount) 
	TestUtils.failed("Parent.wordCount is not updated correctly.");
      if (aggregator.lineCount != child.lineCount) 
	TestUtils.failed("Parent.lineCount is not updated correctly.");

      Word[] words1 = aggregator.vocabulary.getWords();
      Vocabulary vocab = child.getVocabulary();
      Word[] words2 = vocab.getWords();
      
      // Both vocabularies must be non-empty, so that the element-by-element checks below cannot
      // pass trivially on two empty arrays.
      TestUtils.ensure(words2.length != 0,
		       "WordCount vocabulary is empty!");
      TestUtils.ensure(words1.length != 0,
		       "Aggregator vocabulary is empty!");
      TestUtils.ensure(words1.length == words2.length,
		       "Vocabulary length mismatch: aggregator and word count.");
      // Words are compared index by index, so the aggregator must list its words in the same order
      // as the child, not merely hold the same set.
      for (int i = 0; i < words1.length; i++) 
	TestUtils.ensure(words1[i].equals(words2[i]),
			 "Vocabulary word mismatch: aggregator and word count.");

      // The top five lists are compared the same way: lengths must match, which also covers a
      // vocabulary with fewer than five words, and words of equal frequency must appear in the
      // same order in both.
      words1 = aggregator.vocabulary.mostFrequentWords(5);
      words2 = vocab.mostFrequentWords(5);
      TestUtils.ensure(words1.length == words2.length,
		       "Vocabulary most frequent words (length mismatch): aggregator and word count.");
      for (int i = 0; i < words1.length; i++) 
	TestUtils.ensure(words1[i].equals(words2[i]),
			 "Vocabulary most frequent words (word mismatch): aggregator and word count.");
    }
  }
}
