package word.count.step3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class Step3Test
{

    @Test
    void testBucketProgramPasses()
    {
        assertTrue(TestBucket.harness(System.out));
    }

    @Test
    void testCountersProgramPasses()
    {
        // The program expects the counters at zero, as in a JVM of its own.
        Counters.Vocabulary_add_count = 0;
        Counters.Vocabulary_add_elapsed = 0L;
        Counters.Vocabulary_find_count = 0;
        Counters.Vocabulary_find_elapsed = 0L;
        Counters.WordCount_parse_count = 0;
        Counters.WordCount_parse_elapsed = 0L;
        assertTrue(TestCounters.harness(System.out));
    }

    @Test
    void testVocabularyProgramPasses()
    {
        assertTrue(TestVocabulary.harness(System.out));
    }

    @Test
    void checkVocabDrawsNoTwoEqualWords()
    {
        // With equal draws, about one call in 80 failed: find returned the first of the two.
        for (int k = 0; k < 300; k++)
        {
            TestVocabulary.checkVocab();
        }
    }

    @Test
    void wordsAndMostFrequentWordsSpanTheBuckets()
    {
        Vocabulary v = new Vocabulary();
        for (String s : new String[] {"a", "bb", "ccc", "bb", "ccc", "ccc"})
        {
            // With hashes built by add, 97, 3136 and 98307 fall in buckets 97, 64 and 3.
            v.add(TestBucket.newWord(s));
        }
        assertEquals(3, v.getWords().length);
        Word[] top = v.mostFrequentWords(5);
        // Five were asked for and three are stored, so the trailing nulls are cut off.
        assertEquals(3, top.length);
        // Counts of 3, 2 and 1 order the words whatever their buckets.
        assertEquals("ccc bb a", top[0] + " " + top[1] + " " + top[2]);
    }

}
