/*
 * Declares the public class Parser, which has no members.
 */
package word.count.step1;

public class Parser
{
}
