/*
 * Checks that the bucketed step3 Vocabulary is correct and measures how much faster it is than the
 * step2 Vocabulary. checkVocab first checks that find returns each stored word. Then run resets
 * every counter in Counters, times the same workload on the step2 classes (checkSlowElapsed) and
 * on the step3 classes (checkFastElapsed), and fails unless slow time divided by fast time is
 * above 3.0. checkFastElapsed also checks the add and find counters, so its correctness depends on
 * the reset that comes before it.
 */
package word.count.step3;

import cursus.tests.ITest;
import cursus.tests.TestUtils;

import java.io.PrintStream;
import java.util.Random;

/**
 * A simple test harness for to test the Vocabulary and its methods.
 *
 *
 * The purpose is to test the speed up of the search with buckets.
 *
 *
 */
public class TestVocabulary implements ITest {

    public static final int NWORDS = 500;
    public static final int NTIMES = 100;

    public static void main(String[] args) {
        ITest test = new TestVocabulary();
        TestUtils.harness(test);
    }

    public static boolean harness(PrintStream ps) {
        ITest test = new TestVocabulary();
        return TestUtils.harness(test, ps);
    }

    @Override
    public void run(PrintStream ps) {
        try {
            long slowElapsed;
            long fastElapsed;
            float ratio;

            checkVocab();

            // The adds made in checkVocab would otherwise stay in the totals, and the exact-count
            // checks in checkFastElapsed would not match 50000.
            Counters.Vocabulary_add_count = 0;
            Counters.Vocabulary_add_elapsed = 0L;
            Counters.Vocabulary_find_count = 0;
            Counters.Vocabulary_find_elapsed = 0L;
            Counters.WordCount_parse_count = 0;
            Counters.WordCount_parse_elapsed = 0L;

            // The step2 version runs first. Both measurements use 500 random words added 100
            // times, so the ratio compares like with like.
            slowElapsed = checkSlowElapsed(ps);
            fastElapsed = checkFastElapsed(ps);
            // The float cast avoids integer division. For example, 600 ms slow over 120 ms fast
            // gives 5.0, which passes, while 300 over 120 gives 2.5, which fails.
            ratio = ((float) slowElapsed) / fastElapsed;
            ps.println("Speedup ratio is " + ratio);
            // A ratio of exactly 3.0 also fails. The messages are printed before the failure is
            // raised, so they show up in the output.
            if (ratio <= 3.0) {
                ps.println("  it should be over at least 3.0");
                ps.println("  more like 5 or 6");

                ps.println("Try to check the following:");
                ps.println("  - Check that the find method is faster, if not, there is a problem.");
                ps.println("  - Check the distribution, that is, the average number of words per bucket.");
                ps.println("  - Add a counter to count the number of word comparison, it must much lower.");
                ps.println();
                TestUtils.failed();
            }


        } catch (TestUtils.FailedException ex) {
            // Lets the ratio failure and any assertion failure through unchanged instead of
            // wrapping them as errors.
            throw ex;

        } catch (Throwable th) {
            TestUtils.failed(th, "Something went wrong:");
        }

        TestUtils.passed();
        return;
    }

    /**
     * Builds a step3 Word from the characters of s, in order.
     */
    static Word newWord(String s) {
        Word w;
        char[] chars;
        // ---

        w = new Word();
        chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            w.add(chars[i]);
        }

        return w;
    }

    static void checkVocab() {

        Vocabulary vocab;
        Word[] words;
        Random rand;
        char[] chars;
        Word word;
        // ---

        // we test with a substantially big vocabulary
        // so as to make sure the occasional glitch is not detrimental
        vocab = new Vocabulary();
        words = new Word[NWORDS];
        rand = new Random();
        for (int i = 0; i < words.length; i++) {
            // each number comes from a range of its own, so that no two words are equal
            int number = i * (10000000 / NWORDS) + rand.nextInt(10000000 / NWORDS);
            chars = Integer.toString(number).toCharArray();

            word = new Word();
            for (int c = 0; c < chars.length; c++) {
                word.add(chars[c]);
            }
            words[i] = word;

        }


        // test
        System.gc();
        // Each distinct word is added 100 times, so the lookups below also depend on repeated adds
        // keeping a single stored entry.
        for (int k = 0; k < NTIMES; k++) {
            for (int i = 0; i < words.length; i++) {
                vocab.add(words[i]);
            }
        }

        // Compared with ==, so find must return the exact instance that was added, for all 500
        // distinct words.
        for (int i = 0; i < words.length; i++) {
            TestUtils.ensure(vocab.find(words[i]) == words[i]);
        }

        return;
    }

    /**
     * The timed loop is the same as in checkSlowElapsed but uses the step3 classes. It also checks
     * the counters, which were reset in run.
     */
    static long checkFastElapsed(PrintStream ps) {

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
        for (int i = 0; i < words.length; i++) {
            int number = rand.nextInt(10000000);
            chars = Integer.toString(number).toCharArray();

            word = new Word();
            for (int c = 0; c < chars.length; c++) {
                word.add(chars[c]);
            }
            words[i] = word;

        }


        // test
        System.gc();
        start = System.nanoTime();
        for (int k = 0; k < NTIMES; k++) {
            for (int i = 0; i < words.length; i++) {
                vocab.add(words[i]);
            }
        }
        end = System.nanoTime();
        elapsed = end - start;
        // Both counts must be exactly 500 × 100 = 50000. Any leftover count from earlier work
        // makes these checks fail.
        TestUtils.ensure((words.length * NTIMES) == Counters.Vocabulary_add_count);
        TestUtils.ensure((words.length * NTIMES) == Counters.Vocabulary_find_count);
        return elapsed;
    }

    /**
     * Gives the baseline time from the step2 Vocabulary and Word for the same workload. It makes
     * no counter checks, because the step2 classes are not tied to this Counters class here.
     */
    public static long checkSlowElapsed(PrintStream ps) {

        word.count.step2.Vocabulary vocab;
        word.count.step2.Word[] words;
        Random rand;
        char[] chars;
        word.count.step2.Word word;

        long start;
        long end;
        long elapsed;
        // ---

        // we test with a substantially big vocabulary
        // so as to make sure the occasional glitch is not detrimental
        vocab = new word.count.step2.Vocabulary();
        words = new word.count.step2.Word[NWORDS];
        rand = new Random();
        for (int i = 0; i < words.length; i++) {
            int number = rand.nextInt(10000000);
            chars = Integer.toString(number).toCharArray();

            word = new word.count.step2.Word();
            for (int c = 0; c < chars.length; c++) {
                word.add(chars[c]);
            }
            words[i] = word;

        }


        // test
        System.gc();
        start = System.nanoTime();
        for (int k = 0; k < NTIMES; k++) {
            for (int i = 0; i < words.length; i++) {
                vocab.add(words[i]);
            }
        }
        end = System.nanoTime();
        elapsed = end - start;

        return elapsed;
    }

}
