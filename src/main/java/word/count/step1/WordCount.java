/*
 * Counts the characters, words and lines of the stream in one pass of parse, which reads code
 * units from a UTF8Reader, so a 4-byte sequence counts as two characters; only space and newline
 * end a word.
 */
package word.count.step1;

import java.io.IOException;
import java.io.InputStream;

/**
 * Counts the characters, words and lines of a UTF-8 stream, by the rule that _WordCount states.
 */
public class WordCount
{
  public int charCount;
  public int wordCount;
  public int lineCount;

  private UTF8Reader reader;
  private InputStream is;

  public WordCount(InputStream is)
  {
    this.is = is;
    this.reader = new UTF8Reader(is);
  }

  public void parse()
    throws IOException
  {
    boolean inWord = false;
    for (int c = reader.read(); c != -1; c = reader.read())
    {
      charCount++;
      if (c == '\n')
      {
        lineCount++;
      }
      if (c == ' ' || c == '\n')
      {
        if (inWord)
        {
          wordCount++;
        }
        inWord = false;
      }
      else
      {
        inWord = true;
      }
    }
    // A last word with no space or newline after it still counts, so "ab c" gives two words.
    if (inWord)
    {
      wordCount++;
    }
  }
}
