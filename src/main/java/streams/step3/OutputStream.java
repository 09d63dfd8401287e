package streams.step3;

/**
 * Step2's growing stream of bytes.
 */
public class OutputStream
  extends streams.step2.OutputStream
{
  /**
   * size is the initial capacity; the stream grows past it as needed.
   */
  public OutputStream(int size)
  {
    super(size);
  }
}
