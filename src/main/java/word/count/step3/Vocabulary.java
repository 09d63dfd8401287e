package word.count.step3;

import java.util.Arrays;

/**
 * Step2's Vocabulary made faster: each word is kept in the bucket that its hash picks, so that
 * finding it compares it with the few words of that bucket only. Calls to add and find are counted
 * and timed in Counters.
 */
public class Vocabulary
{

    private Bucket[] buckets;

    public Vocabulary()
    {
        // There are always 1024 buckets; they never grow, so a bucket's list lengthens with the
        // vocabulary.
        buckets = new Bucket[1024];
        for (int i = 0; i < buckets.length; i++)
        {
            buckets[i] = new Bucket();
        }
    }

    private Bucket bucketOf(Word w)
    {
        // floorMod keeps the index in 0 to 1023 even for a negative hash, where % would give a
        // negative index.
        return buckets[Math.floorMod(w.hashCode(), buckets.length)];
    }

    /**
     * Returns the stored word equal to w, or null.
     */
    public Word find(Word w)
    {
        long start = System.nanoTime();
        Word found = bucketOf(w).find(w);
        Counters.Vocabulary_find_count++;
        Counters.Vocabulary_find_elapsed += System.nanoTime() - start;
        return found;
    }

    /**
     * Counts one more occurrence of w: a word already there gets one more, a new one is stored
     * itself with one occurrence. Returns the stored word.
     */
    public Word add(Word w)
    {
        long start = System.nanoTime();
        // This call is counted and timed as a find too, and its time falls inside add's.
        Word found = find(w);
        if (found != null)
        {
            found.noccurrences++;
        }
        else
        {
            w.noccurrences = 1;
            // w's hash is unchanged since find, so w lands in the bucket that find searched.
            bucketOf(w).add(w);
            found = w;
        }
        Counters.Vocabulary_add_count++;
        Counters.Vocabulary_add_elapsed += System.nanoTime() - start;
        return found;
    }

    public int getWordCount()
    {
        int count = 0;
        for (int i = 0; i < buckets.length; i++)
        {
            count += buckets[i].getWordCount();
        }
        return count;
    }

    public Word[] getWords()
    {
        // The words come bucket by bucket, not in the order they were added.
        Word[] words = new Word[getWordCount()];
        int nwords = 0;
        for (int i = 0; i < buckets.length; i++)
        {
            Word[] ws = buckets[i].getWords();
            System.arraycopy(ws, 0, words, nwords, ws.length);
            nwords += ws.length;
        }
        return words;
    }

    /**
     * Returns at most n words, most occurrences first.
     */
    public Word[] mostFrequentWords(int n)
    {
        // A negative n throws here.
        Word[] ws = new Word[n];
        for (int i = 0; i < buckets.length; i++)
        {
            buckets[i].mostFrequentWords(ws);
        }
        // This cuts off the trailing nulls left when there are fewer than n words.
        return Arrays.copyOf(ws, Math.min(n, getWordCount()));
    }

}
