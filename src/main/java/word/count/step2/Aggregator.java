package word.count.step2;

/**
 * Sums the counts and gathers the words of several WordCounts.
 */
public class Aggregator {
  public int charCount;
  public int wordCount;
  public int lineCount;
  /**
   * This holds copies of each WordCount's words, not the words themselves.
   */
  public Vocabulary vocabulary;

  public Aggregator() {
    vocabulary = new Vocabulary();
  }
}
