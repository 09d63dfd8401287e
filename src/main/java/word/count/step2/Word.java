package word.count.step2;

import java.util.Arrays;

/**
 * A word: its nchars first characters of chars, and how many times it occurs in a vocabulary.
 */
public class Word {
  private char[] chars;
  private int nchars;
  public int noccurrences;

  public Word() {
    chars = new char[8];
  }

  /**
   * Copies the characters of w into an array of its own.
   */
  public Word(Word w) {
    // Cloning keeps later adds to either word from changing the other.
    chars = w.chars.clone();
    nchars = w.nchars;
  }

  public Word(char[] chars) {
    this.chars = chars.clone();
    nchars = chars.length;
  }

  /**
   * Appends c, growing the array when it is full.
   */
  public void add(char c) {
    if (nchars == chars.length)
      chars = Arrays.copyOf(chars, 2 * nchars + 1);
    chars[nchars++] = c;
  }

  public String toString() {
    return new String(chars, 0, nchars);
  }

  public boolean equals(Word w) {
    // Only the first nchars of each array are compared, so spare capacity does not matter.
    return Arrays.equals(chars, 0, nchars, w.chars, 0, w.nchars);
  }
}
