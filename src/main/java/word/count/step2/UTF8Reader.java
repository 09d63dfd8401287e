package word.count.step2;

import java.io.InputStream;

/**
 * The step1 decoder, under this step's package.
 */
public class UTF8Reader extends word.count.step1.UTF8Reader {
  /**
   * Adds nothing to step1's decoder; it only gives it a step2 name.
   */
  public UTF8Reader(InputStream is) {
    super(is);
  }
}
