/*
 * Checks the timing and call counters in Counters. checkSignatures confirms, by reflection, that
 * six public static non-final counter fields and a public static echo method exist. checkCounters
 * then adds many random words to a Vocabulary and compares the counters with the expected call
 * counts and with its own wall-clock measurement. run calls the stages in that order. TestUtils
 * failures are rethrown unchanged, and any other throwable is reported as a failure. The
 * assertions read the counters as totals, so they must start from zero when checkCounters begins.
 */
package word.count.step3;

import cursus.tests.ITest;
import cursus.tests.TestUtils;

import java.io.PrintStream;
import java.lang.reflect.Modifier;
import java.util.Random;

/**
 * A simple test harness for the Counters class.
 *
 *
 */
public class TestCounters implements ITest
{

    /**
     * NWORDS and NTIMES together set the workload: 500 words, each added 100 times.
     */
    public static final int NWORDS = 500;
    public static final int NTIMES = 100;
    public static final long DELTA_MAX_PERCENTAGE = 10L;
 
    public static void main(String[] args)
    {
        ITest test = new TestCounters();
        TestUtils.harness(test);
    }

    public static boolean harness(PrintStream ps)
    {
        ITest test = new TestCounters();
        return TestUtils.harness(test, ps);
    }

    @Override
    public void run(PrintStream ps)
    {
        try
        {

            checkSignatures(ps);
            checkCounters(ps);

        } catch (TestUtils.FailedException ex)
        {
            // The assertion failure is passed on unchanged instead of being wrapped by the generic
            // handler below.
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
        cls = Counters.class;
        TestUtils.ensure(cls != null);

        // int Vocabulary_add_count
        mods = Modifier.PUBLIC | Modifier.STATIC;
        // Each counter must be public and static so it can be read here as Counters.X. It must not
        // be final, because its value is expected to change.
        nmods = Modifier.FINAL;
        type = int.class;
        name = "Vocabulary_add_count";
        TestUtils.checkField(cls, name, type, mods, nmods);

        // long Vocabulary_add_elapsed
        mods = Modifier.PUBLIC | Modifier.STATIC;
        nmods = Modifier.FINAL;
        type = long.class;
        name = "Vocabulary_add_elapsed";
        TestUtils.checkField(cls, name, type, mods, nmods);

        // int Vocabulary_find_count
        mods = Modifier.PUBLIC | Modifier.STATIC;
        nmods = Modifier.FINAL;
        type = int.class;
        name = "Vocabulary_find_count";
        TestUtils.checkField(cls, name, type, mods, nmods);

        // long Vocabulary_find_elapsed
        mods = Modifier.PUBLIC | Modifier.STATIC;
        nmods = Modifier.FINAL;
        type = long.class;
        name = "Vocabulary_find_elapsed";
        TestUtils.checkField(cls, name, type, mods, nmods);

        // int WordCount_parse_count
        mods = Modifier.PUBLIC | Modifier.STATIC;
        nmods = Modifier.FINAL;
        type = int.class;
        name = "WordCount_parse_count";
        TestUtils.checkField(cls, name, type, mods, nmods);

        // long WordCount_parse_elapsed
        mods = Modifier.PUBLIC | Modifier.STATIC;
        nmods = Modifier.FINAL;
        type = long.class;
        name = "WordCount_parse_elapsed";
        TestUtils.checkField(cls, name, type, mods, nmods);

        // void echo()
        mods = Modifier.PUBLIC | Modifier.STATIC;
        nmods = Modifier.FINAL;
        params = new Class[0];
        name = "echo";
        type = void.class;
        // echo takes no arguments, returns nothing and must be public static but not final.
        TestUtils.checkMethod(cls, name, params, type, mods, nmods);

        return;
    }

    static void checkCounters(PrintStream ps) throws Exception
    {

        Vocabulary vocab;
        Word[] words;
        Random rand;
        char[] chars;
        Word word;

        long start;
        long end;
        long elapsed;
        // ---

        // we test with a substantially big vocabulary
        // so as to make sure the occasional glitch is not detrimental
        vocab = new Vocabulary();
        words = new Word[NWORDS];
        rand = new Random();
        for (int i = 0; i < words.length; i++)
        {
            // The value lies in 0 to 9999999, so each word has 1 to 7 digit characters. Repeats
            // are possible, and each repeat is still passed to add.
            int number = rand.nextInt(10000000);
            chars = Integer.toString(number).toCharArray();

            word = new Word();
            for (int c = 0; c < chars.length; c++)
            {
                word.add(chars[c]);
            }
            words[i] = word;

        }


        // test
        System.gc();
        start = System.nanoTime();
        // 500 words × 100 passes gives 50000 add calls. Every pass after the first re-adds words
        // that are already present.
        for (int k = 0; k < NTIMES; k++)
        {
            for (int i = 0; i < words.length; i++)
            {
                vocab.add(words[i]);
            }
        }
        end = System.nanoTime();
        elapsed = end - start;
        // The test expects exactly 50000 recorded adds and 50000 recorded finds, meaning one find
        // per add.
        TestUtils.ensure((words.length * NTIMES) == Counters.Vocabulary_add_count);
        TestUtils.ensure((words.length * NTIMES) == Counters.Vocabulary_find_count);
        // The time recorded inside add must be at least the recorded find time, and no more than
        // the total measured around the whole loop.
        TestUtils.ensure(Counters.Vocabulary_add_elapsed >= Counters.Vocabulary_find_elapsed);
        TestUtils.ensure(Counters.Vocabulary_add_elapsed <= elapsed);

        return;
    }


}
