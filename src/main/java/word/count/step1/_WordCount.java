/*
 * Reference counter reading chars from a UTF8Reader until it returns -1. Every char counts toward
 * charCount and each newline adds a line. A space or newline after a non-separator ends a word,
 * and a word still open at the end is counted after the loop.
 */
package word.count.step1;

import java.io.IOException;
import java.io.InputStream;

public class _WordCount {
    public int charCount;
    public int wordCount;
    public int lineCount;
    
    private InputStream is;
    private UTF8Reader reader;
    
    public _WordCount(InputStream is) {
        this.is = is;
        this.reader = new UTF8Reader(is);
    }
    
    public void parse() throws IOException {
        boolean lastNotSep = false;
        int r = reader.read();
        while (r != -1) {
            char c = (char) r;
            switch (c) {
                case '\n':
                    lineCount++;
                    if (lastNotSep) {
                        wordCount++;
                    }
                    lastNotSep = false;
                    break;
                case ' ':
                    if (lastNotSep) {
                        wordCount++;
                    }
                    lastNotSep = false;
                    break;
                // Tabs, carriage returns and every other char are part of a word; for example "a
                // b\n" gives 5 chars, 2 words and 1 line.
                default:
                    lastNotSep = true;
            }
            charCount++;
            
            r = reader.read();
        }
        
        // Text without a final newline still counts its last word, but that line adds nothing to
        // lineCount.
        if (lastNotSep) {
            wordCount++;
        }
    }


}
