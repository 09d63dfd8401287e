package word.count.step2;

import java.io.IOException;
import java.io.InputStream;

/**
 * Counts a UTF-8 stream by step1's rule, keeps its words in a vocabulary, and adds its counts
 * and words to an aggregator.
 */
public class WordCount {
  public int charCount;
  public int wordCount;
  public int lineCount;

  private Vocabulary vocabulary;
  private Aggregator aggregator;
  private UTF8Reader reader;
  private InputStream is;

  public WordCount(Aggregator aggregator, InputStream is) {
    this.aggregator = aggregator;
    this.is = is;
    this.reader = new UTF8Reader(is);
    this.vocabulary = new Vocabulary();
  }

  public void parse() throws IOException {
    Word word = null;
    int c;
    do {
      c = reader.read();
      // The -1 ends the last word too, so a text without a final separator keeps it.
      if (c == -1 || c == ' ' || c == '\n') {
        if (word != null) {
          wordCount++;
          // Each vocabulary keeps a Word object of its own.
          vocabulary.add(word);
          aggregator.vocabulary.add(new Word(word));
        }
        word = null;
      } else {
        // A Word is created only on a word's first character, so separators in a row add nothing.
        if (word == null)
          word = new Word();
        word.add((char) c);
      }
      if (c == '\n')
        lineCount++;
      // The end marker is not a character.
      if (c != -1)
        charCount++;
    } while (c != -1);
    // Counts reach the aggregator only after the stream ends; words went in as each one closed.
    aggregator.charCount += charCount;
    aggregator.wordCount += wordCount;
    aggregator.lineCount += lineCount;
  }

  public Vocabulary getVocabulary() {
    return vocabulary;
  }
}
