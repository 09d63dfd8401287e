/*
 * Runs the four step2 test programs, then checks mostFrequentWords' order and length.
 */
package word.count.step2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class Step2Test {
  @Test
  void testWordProgramPasses() {
    assertTrue(TestWord.harness(System.out));
  }

  @Test
  void testVocabularyProgramPasses() {
    assertTrue(TestVocabulary.harness(System.out));
  }

  @Test
  void testAggregatorProgramPasses() {
    assertTrue(TestAggregator.harness(System.out));
  }

  @Test
  void testWordCountProgramPasses() {
    assertTrue(TestWordCount.harness(System.out));
  }

  @Test
  void mostFrequentWordsOrdersByOccurrencesThenByOrderAdded() {
    Vocabulary v = new Vocabulary();
    // The counts become a 1, b 2, c 2, d 1, added in that order.
    for (String s : new String[] {"a", "b", "c", "c", "b", "d"})
      v.add(new Word(s.toCharArray()));
    Word[] top = v.mostFrequentWords(2);
    // b and c tie at two, and the stable sort keeps b, added first, ahead.
    assertEquals("b c", top[0] + " " + top[1]);
    Word[] all = v.mostFrequentWords(10);
    // Asking for 10 yields only the 4 distinct words; a ties d at one and stays ahead.
    assertEquals(4, all.length);
    assertEquals("a", all[2].toString());
  }
}
