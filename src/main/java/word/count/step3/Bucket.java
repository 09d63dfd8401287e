package word.count.step3;

import java.util.Arrays;

/**
 * The words of a Vocabulary that share a bucket.
 */
public class Bucket
{

    private Word[] words;
    private int nwords;

    public Bucket()
    {
        words = new Word[4];
    }

    /**
     * Returns the first stored word equal to w, or null.
     */
    public Word find(Word w)
    {
        for (int i = 0; i < nwords; i++)
        {
            if (words[i].equals(w))
            {
                return words[i];
            }
        }
        return null;
    }

    /**
     * Stores w itself.
     */
    public void add(Word w)
    {
        if (nwords == words.length)
        {
            // The array starts at 4, so doubling never starts from zero.
            words = Arrays.copyOf(words, 2 * nwords);
        }
        words[nwords++] = w;
    }

    public int getWordCount()
    {
        return nwords;
    }

    public Word[] getWords()
    {
        return Arrays.copyOf(words, nwords);
    }

    /**
     * Merges the words of this bucket into ws, which holds the most frequent words found so far,
     * most occurrences first, then nulls. A word goes after those with as many occurrences, and
     * the last word of ws falls off when a more frequent one comes in.
     */
    public void mostFrequentWords(Word[] ws)
    {
        for (int i = 0; i < nwords; i++)
        {
            Word w = words[i];
            int at = ws.length;
            // Walks back past empty slots and less frequent words, and stops at an equal count, so
            // a newcomer goes after its ties.
            while (at > 0 && (ws[at - 1] == null || ws[at - 1].noccurrences < w.noccurrences))
            {
                at--;
            }
            // When at equals the length, ws is full of words at least as frequent, and w is
            // dropped.
            if (at < ws.length)
            {
                // With ws {5, 3, null} and w at 3, at stops at 2 and ws becomes {5, 3, 3}.
                System.arraycopy(ws, at, ws, at + 1, ws.length - at - 1);
                ws[at] = w;
            }
        }
    }

}
