/*
 * Checks the Bucket class in two stages. checkSignatures uses reflection, through TestUtils, to
 * confirm that Bucket has the required fields, constructor and methods with the expected types and
 * modifiers. checkBucket then calls add and find on a few words that newWord builds. run calls the
 * two stages in that order and turns any unexpected throwable into a failure. TestUtils assertion
 * failures pass through unchanged.
 */
package word.count.step3;

import cursus.tests.ITest;
import cursus.tests.TestUtils;

import java.io.PrintStream;
import java.lang.reflect.Modifier;

/**
 * A simple test harness for the Bucket class.
 *
 *
 * This test is a bit long, so it is broken down into several methods.
 *
 *
 */
public class TestBucket implements ITest
{

    /**
     * Standalone entry point. It gives a fresh instance to TestUtils.harness without a stream.
     */
    public static void main(String[] args)
    {
        ITest test = new TestBucket();
        TestUtils.harness(test);
    }

    /**
     * Lets a larger suite run this test on a given stream and returns what TestUtils.harness
     * reports.
     */
    public static boolean harness(PrintStream ps)
    {
        ITest test = new TestBucket();
        return TestUtils.harness(test, ps);
    }

    @Override
    public void run(PrintStream ps)
    {
        try
        {

            checkSignatures(ps);
            checkBucket(ps);

        } catch (TestUtils.FailedException ex)
        {
            // A FailedException is rethrown as it is, so the Throwable branch below does not wrap
            // it as a "Something went wrong" error.
            throw ex;

        } catch (Throwable th)
        {
            TestUtils.failed(th, "Something went wrong:");
        }

        TestUtils.passed();
        return;
    }

    static void checkSignatures(PrintStream ps) throws Exception
    {

        Class cls;
        int mods; // modifiers we want
        int nmods; // modifiers we do not want
        Class[] params;
        Class type;
        String name;
        // ---

        // name of class
        cls = Bucket.class;
        TestUtils.ensure(cls != null);

        // field Word[] words
        mods = Modifier.PRIVATE;
        // The words and nwords fields must be private and neither static nor final, so each Bucket
        // holds its own changeable state.
        nmods = Modifier.STATIC | Modifier.FINAL;
        type = Word[].class;
        name = "words";
        TestUtils.checkField(cls, name, type, mods, nmods);

        // field int nwords
        mods = Modifier.PRIVATE;
        nmods = Modifier.STATIC | Modifier.FINAL;
        type = int.class;
        name = "nwords";
        TestUtils.checkField(cls, name, type, mods, nmods);

        // Bucket() constructor
        mods = 0;
        nmods = 0;
        params = new Class[0];
        // When mods and nmods are both zero, any modifiers are accepted and only the parameter
        // list is checked.
        TestUtils.checkConstructor(cls, params, mods, nmods);

        // Word find(Word)
        mods = 0;
        nmods = 0;
        params = new Class[1];
        params[0] = Word.class;
        name = "find";
        type = Word.class;
        TestUtils.checkMethod(cls, name, params, type, mods, nmods);

        // void add(Word)
        mods = 0;
        nmods = 0;
        params = new Class[1];
        params[0] = Word.class;
        name = "add";
        type = void.class;
        TestUtils.checkMethod(cls, name, params, type, mods, nmods);

        // void mostFrequentWords(Word[] ws)
        mods = 0;
        nmods = 0;
        params = new Class[1];
        params[0] = Word[].class;
        name = "mostFrequentWords";
        type = void.class;
        TestUtils.checkMethod(cls, name, params, type, mods, nmods);

        // int getWordCount()
        mods = 0;
        nmods = 0;
        params = new Class[0];
        name = "getWordCount";
        type = int.class;
        TestUtils.checkMethod(cls, name, params, type, mods, nmods);

        // Word[] getWords()
        mods = 0;
        nmods = 0;
        params = new Class[0];
        name = "getWords";
        type = Word[].class;
        TestUtils.checkMethod(cls, name, params, type, mods, nmods);

        return;
    }

    static void checkBucket(PrintStream ps) throws Exception
    {
        Bucket b = new Bucket();
        Word w;
        Word w2;

        w = newWord("toto");
        b.add(w);
        // find is compared with ==, so it must return the stored instance itself, not just an
        // equal word.
        TestUtils.ensure(b.find(w) == w);

        w2 = newWord("toto");
        b.add(w2);
        // w2 has the same characters as w but is a different object. After it is added, find(w)
        // must still return w, so the first stored instance has to stay.
        TestUtils.ensure(b.find(w) == w);

        w = newWord("titi");
        // A word that was never added must give null, not some other stored word.
        TestUtils.ensure(b.find(w) == null);
        b.add(w);
        TestUtils.ensure(b.find(w) == w);

        w = newWord("tata");
        TestUtils.ensure(b.find(w) == null);
        b.add(w);
        TestUtils.ensure(b.find(w) == w);

        return;
    }

    /**
     * Builds a Word by feeding each character of s to add in order. An empty string gives a word
     * with no characters.
     */
    static Word newWord(String s)
    {
        Word w;
        char[] chars;
        // ---

        w = new Word();
        chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            w.add(chars[i]);
        }

        return w;
    }

}
