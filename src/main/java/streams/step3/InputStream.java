package streams.step3;

/**
 * Step2's reader of the bytes written to an OutputStream.
 */
public class InputStream
  extends streams.step2.InputStream
{
  /**
   * Accepts only a step3 OutputStream, which its superclass reads as a step2 one.
   */
  public InputStream(OutputStream os)
  {
    super(os);
  }
}
