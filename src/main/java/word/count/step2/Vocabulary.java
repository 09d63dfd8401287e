package word.count.step2;

import java.util.Arrays;

/**
 * The distinct words of a text, in the order they were first added, with their occurrences.
 */
public class Vocabulary {
  private Word[] words;
  private int nwords;

  public Vocabulary() {
    words = new Word[16];
  }

  /**
   * Returns the stored word equal to w, or null.
   */
  public Word find(Word w) {
    // The scan is linear, so each add costs time in proportion to the distinct words.
    for (int i = 0; i < nwords; i++)
      if (words[i].equals(w))
        return words[i];
    return null;
  }

  /**
   * Counts one more occurrence of w: a word already there gets one more, a new one is stored
   * itself with one occurrence. Returns the stored word.
   */
  public Word add(Word w) {
    Word found = find(w);
    if (found != null) {
      found.noccurrences++;
      return found;
    }
    if (nwords == words.length)
      words = Arrays.copyOf(words, 2 * nwords);
    w.noccurrences = 1;
    words[nwords++] = w;
    return w;
  }

  public int getWordCount() {
    return nwords;
  }

  public Word[] getWords() {
    return Arrays.copyOf(words, nwords);
  }

  /**
   * Returns at most n words, most occurrences first; the sort is stable, so ties stay in the
   * order added.
   */
  public Word[] mostFrequentWords(int n) {
    Word[] sorted = getWords();
    // Subtracting a's count from b's puts the most occurrences first.
    Arrays.sort(sorted, (a, b) -> b.noccurrences - a.noccurrences);
    // An n above the number of words gives them all; a negative n throws.
    return Arrays.copyOf(sorted, Math.min(n, nwords));
  }
}
