package word.count.step3;

/**
 * How many times, and for how many nanoseconds in all, the timed methods were called.
 */
public class Counters
{

    /**
     * These are static, so the counts add up across every Vocabulary in the JVM until reset by
     * hand.
     */
    public static int Vocabulary_add_count;
    /**
     * The elapsed times are sums of System.nanoTime differences, in nanoseconds.
     */
    public static long Vocabulary_add_elapsed;
    /**
     * The find totals include the calls that add makes to find.
     */
    public static int Vocabulary_find_count;
    public static long Vocabulary_find_elapsed;
    public static int WordCount_parse_count;
    public static long WordCount_parse_elapsed;

    /**
     * Prints each count and its time.
     */
    public static void echo()
    {
        System.out.println("Vocabulary.add: " + Vocabulary_add_count + " calls, "
                           + Vocabulary_add_elapsed + " ns");
        System.out.println("Vocabulary.find: " + Vocabulary_find_count + " calls, "
                           + Vocabulary_find_elapsed + " ns");
        System.out.println("WordCount.parse: " + WordCount_parse_count + " calls, "
                           + WordCount_parse_elapsed + " ns");
    }

}
