package word.count.step3;

/**
 * Step2's Word, with a hash of its characters kept up to date as they are added, so that the
 * Vocabulary picks a bucket without allocating anything.
 */
public class Word extends word.count.step2.Word
{

    private int hash;

    @Override
    public void add(char c)
    {
        super.add(c);
        // This is the recurrence of String.hashCode: "ab" gives 31 * 97 + 98 = 3105.
        hash = 31 * hash + c;
    }

    @Override
    public int hashCode()
    {
        return hash;
    }

}
