/*
 * Tests the Vocabulary class after first rerunning the Word signature and behaviour checks from
 * TestWord, since Vocabulary stores Word objects. checkSignatures inspects the fields, the
 * constructor and the methods by reflection. checkVocabulary then adds four words, one of them
 * repeated, and checks duplicate handling, count consistency and that getWords hands out a fresh
 * array. The aliasing check reads the private words field directly and ends the whole JVM when it
 * trips, instead of reporting through TestUtils.
 */
package word.count.step2;

import cursus.tests.ITest;
import cursus.tests.TestUtils;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class TestVocabulary implements ITest {
  public static void main(String[] args) {
    ITest test = new TestVocabulary();
    TestUtils.harness(test);
  }

  public static boolean harness(PrintStream ps) {
    ITest test = new TestVocabulary();
    return TestUtils.harness(test,ps);
  }

  public void run(PrintStream ps) {
    try {
      // Word checks run first, so a broken Word is reported before the Vocabulary tests that rely
      // on its add and equals.
      TestWord.checkSignatures(ps);
      TestWord.checkWord(ps);
      checkSignatures(ps);
      checkVocabulary(ps);
    } catch (TestUtils.FailedException ex) {
      throw ex;
    } catch (Throwable th) {
      TestUtils.failed(th,"Something went wrong:");
    }
    TestUtils.passed();
  }

  public void checkSignatures(PrintStream ps) throws Exception {
    Class cls = word.count.step2.Vocabulary.class;
    TestUtils.ensure(cls != null);
    Class type;
    int mods;
    int nmods;
    String name;


    nmods = 0;
    {
      mods = Modifier.PRIVATE;
      type = (new Word[0]).getClass();
      name = "words";
      TestUtils.checkField(cls,name,type,mods,nmods);

      type = Integer.TYPE;
      name = "nwords";
      TestUtils.checkField(cls,name,type,mods,nmods);
    }
    
    mods = Modifier.PUBLIC;

    {
      Class[] params = {};
      TestUtils.checkConstructor(cls,params,mods,nmods);
    }

    // Methods are checked with nmods set to Modifier.STATIC, whereas the fields and the
    // constructor used 0.
    nmods = Modifier.STATIC;

    { 
      Class[] params;
      
      mods = Modifier.PUBLIC;
      params = new Class[] { };
      name = "getWordCount";
      type = Integer.TYPE;
      TestUtils.checkMethod(cls,name,params,type,mods,nmods);

      params = new Class[] { };
      name = "getWords";
      type = (new Word[0]).getClass();
      TestUtils.checkMethod(cls,name,params,type,mods,nmods);

      params = new Class[] { Integer.TYPE };
      name = "mostFrequentWords";
      type = (new Word[0]).getClass();
      TestUtils.checkMethod(cls,name,params,type,mods,nmods);

      // find and add share the same single Word parameter and Word return type, so only the name
      // changes between the two checks.
      params = new Class[] { Word.class };
      type = word.count.step2.Word.class;
      name = "find";
      TestUtils.checkMethod(cls,name,params,type,mods,nmods);
      name = "add";
      TestUtils.checkMethod(cls,name,params,type,mods,nmods);
    }
  }
  

  static Word newWord(String s) { 
    Word w = new Word();
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++)
      w.add(chars[i]);
    return(w);
  }

  static Word searchWord(Word[] words,Word word) {
    for (int i = 0; i < words.length; i++) 
      if (words[i].equals(word))
	return(words[i]);
    return(null);
  }

  /**
   * Compares the array returned by getWords with the private words field by identity through
   * reflection; a match prints an explanation to System.out and calls System.exit(-1), which also
   * stops every later test.
   */
  static void checkVocabuloryAliasing(Vocabulary v) throws Exception {
    Word[] vocab = v.getWords();
    Class cls = word.count.step2.Vocabulary.class;
    Field f = cls.getDeclaredField("words");
    f.setAccessible(true);
    if (vocab == f.get(v)) {
      System.out.println("Your implementation of getVocabulary() is flawed.");
      System.out.println("You returned the internal array, which may be larger than the number of words.");
      System.out.println("This means that you did alias the array.");
      System.out.println("Never alias a private field, it makes no sense.");
      System.out.println();
      System.exit(-1);
    }
  }

  static void checkVocabulary(PrintStream ps) throws Exception {
    Vocabulary v = new Vocabulary();
    Word[] words = new Word[4];
    words[0] = newWord("toto");
    words[1] = newWord("titi");
    words[2] = newWord("tata");
    words[3] = newWord("titi");
    Word[] addWords = new Word[4];
    addWords[0] = v.add(words[0]);
    addWords[1] = v.add(words[1]);
    addWords[2] = v.add(words[2]);
    addWords[3] = v.add(words[3]);
    // add must return the stored Word: the second "titi" has to come back as the same instance as
    // the first, not as a new entry.
    TestUtils.ensure(addWords[1] == addWords[3],
		     "Your vocabulary class does not handle doublon correctly");
    checkVocabuloryAliasing(v);            
    Word[] vocab = v.getWords();
    TestUtils.ensure(v.getWordCount() == vocab.length,
		     "Vocabulary: inconsistent getWords() and getWordCount()");
    // Each of the four inserted words should match exactly one vocabulary entry, giving found ==
    // 4; had the duplicate "titi" been stored twice, both titi lookups would match two entries and
    // found would reach 6.
    int found = 0;
    for (int i = 0; i < words.length; i++) 
      for (int j = 0; j < vocab.length; j++) 
	if (words[i].equals(vocab[j]))
	  found++;
    TestUtils.ensure(found == words.length,
		     "Your Vocabulary class does not track words correctly");
    // Two successive getWords calls must yield distinct arrays, so each call has to build a new
    // one.
    TestUtils.ensure(vocab != v.getWords(),
		     "You must return a copy of the array of words in Vocabulary.getWords()");
  }  
}
