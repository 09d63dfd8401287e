/*
 * Checks WordCount against the reference counter _WordCount by running both over the same bytes
 * and comparing lineCount, wordCount and charCount. test1 feeds the fixed French text txt. test2
 * walks every subdirectory of the working directory, collects each .java file and compares the
 * counts file by file. Each counter consumes its own freshly opened stream, since a stream read by
 * one parse has nothing left for the other.
 */
package word.count.step1;

import cursus.tests.ITest;
import cursus.tests.TestUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TestParser
  implements ITest

{
  /**
   * Mixes ASCII with accented letters, the euro sign and U+2019 quotes, so the byte form holds
   * multi-byte sequences. It also has a double space, lines ending in a space, runs of empty lines
   * and no final newline, each of which changes the word or line counts if handled differently
   * from the reference.
   */
  static final String txt =
    "UTF-8 est un format de transformation\n" +
    "issu à l\u2019origine des travaux pour la norme ISO/CEI 10646, \n" +
    "c\u2019est-à-dire que UTF-8 définit un codage pour tout point de code scalaire caractère abstrait\n" +
    "ou non-caractère du répertoire du jeu universel de caractères codés \n" +
    "(<i>Universal Character Set</i>, ou <i>UCS</i>). \n" +
    "Ce répertoire est aujourd\u2019hui commun à la norme ISO/CEI 10646 (depuis sa révision 1)\n" +
    "et au standard Unicode (depuis sa version 1.1).\n" +
    "UTF-8 est officiellement défini dans la norme ISO/CEI 10646\n" +
    "depuis son adoption dans un amendement publié en 1996. \n" +
    "Il fut aussi décrit dans le standard Unicode et fait partie de ce standard\n" +
    "depuis la version 3.0 publiée en 2000. En 1996 fut publiée\n" +
    "la RFC-2044 (UTF-8, a transformation format of ISO 10646)\n" +
    "dans le but de fournir une spécification accessible d\u2019UTF-8 et\n" +
    "d\u2019entamer sa standardisation au sein de l\u2019Internet_Engineering_Task_Force (IETF).\n" +
    "Cette RFC fut révisée en 1998 (RFC-2279) puis finalement en 2003 (RFC-3629),\n" +
    "cette dernière version faisant d\u2019UTF-8 un des standards de l'internet (STD 63).\n" +
    "\n" +
    "Description technique\n" +
    "\n" +
    "Techniquement, il s\u2019agit de coder les caractères Unicode sous forme de séquences\n" +
    "de un à quatre codets d\u2019un octet chacun. La norme Unicode définit entre autres\n" +
    "un ensemble (ou répertoire) de caractères. Chaque caractère est repéré dans cet ensemble\n" +
    "par un index entier aussi appelé point de code.\n" +
    "Par exemple le caractère € (euro) est le 8365-ième caractère  du répertoire Unicode,\n" +
    "son index, ou point de code, est donc 8364 (on commence à compter à partir de 0).\n" +
    "\n" +
    "\n" +
    "Le répertoire Unicode peut contenir plus d\u2019un million de caractères,\n" +
    "ce qui est bien trop grand pour être codé par un seul octet \n" +
    "(limité à des valeurs entre 0 et 255). La norme Unicode définit donc\n" +
    "des méthodes standardisées pour coder et stocker cet index sous forme \n" +
    "de séquence d\u2019octets: UTF-8 est l'une d\u2019entre elles, \n" +
    "avec UTF-16, UTF-32 et leurs différentes variantes.\n" +
    "\n" +
    "\n" +
    "La principale caractéristique d\u2019UTF-8 est qu\u2019elle est rétro-compatible avec la norme ASCII,\n" +
    "c\u2019est-à-dire que tout caractère ASCII se code en UTF-8 sous forme d\u2019un unique octet, \n" +
    "identique au code ASCII. Par exemple A (A majuscule) a pour code ASCII 65 et se code \n" +
    "en UTF-8 par l'octet 65. Chaque caractère dont le point de code est supérieur à 127 \n" +
    "(caractère non ASCII) se code sur 2 à 4 octets. \n" +
    "Le caractère € (euro) se code par exemple sur 3 octets: 226, 130, et 172.";

  public static void main(String[] args)
  {
    ITest test = new TestParser();
    TestUtils.harness(test);
  }

  public static boolean harness(PrintStream ps)
  {
    ITest test = new TestParser();
    return TestUtils.harness(test, ps);
  }

  public void run(PrintStream ps)
  {
    try
    {
      test1();
    }
    catch (TestUtils.FailedException ex)
    {
      throw ex;
    }
    catch (Throwable th)
    {
      TestUtils.failed(th, "Something went wrong:");
    }
    TestUtils.passed();
  }

  static void test1
    ()
    throws Exception
  {
    // getBytes uses the platform default charset; the non-ASCII letters only become the multi-byte
    // UTF-8 sequences the reader decodes when that charset is UTF-8.
    InputStream is = 
      new ByteArrayInputStream(txt.getBytes());
    WordCount wc = new WordCount(is);
    wc.parse();
    is = 
      new ByteArrayInputStream(txt.getBytes());
    // A second stream over the same bytes, because wc.parse has already read the first one to its
    // end.
    _WordCount _wc = new _WordCount(is); 
    _wc.parse();
    // Messages give the value WordCount produced first and the reference value second.
    if (_wc.lineCount != wc.lineCount)
    {
      TestUtils.failed("Wrong line count: " + wc.lineCount + " instead of " + _wc.lineCount);
    }
    if (_wc.wordCount != wc.wordCount)
    {
      TestUtils.failed("Wrong word count: " + wc.wordCount + " instead of " + _wc.wordCount);
    }
    if (_wc.charCount != wc.charCount)
    {
      TestUtils.failed("Wrong char count: " + wc.charCount + " instead of " + _wc.charCount);
    }
  }

  static void test2
    (PrintStream ps)
    throws Exception

  {
    ArrayList sources = new ArrayList();
    {
      // Only directories directly under the working directory are searched; .java files lying in
      // it directly are not collected.
      File file = new File(".");
      {
	File[] files = file.listFiles();
	for (int i = 0; i < files.length; i++)
	{
	  file = files[i];
	  if (file.isDirectory())
          {
	    gatherJavaSources(sources, file);
          }
        }
      }
    }
    // Fails when no source file was found, so an empty walk does not pass silently.
    TestUtils.ensure(sources.size() != 0);
    {
      File file;
      Iterator iter = sources.iterator();
      while (iter.hasNext())
      {
	file = (File) iter.next();
	parse(file);
      }
    }
  }

  /**
   * Depth-first walk that appends each file whose name ends in .java to result, recursing into
   * each subdirectory as it is met in listing order.
   */
  private static void gatherJavaSources
    (List result,
     File dir)
  {
    File[] files = dir.listFiles();
    for (int i = 0; i < files.length; i++)
    {
      File file = files[i];
      if (file.isDirectory())
      {
        gatherJavaSources(result, file);
      }
      else if (file.getName().endsWith(".java"))
      {
        result.add(file);
      }
    }
  }

  /**
   * Opens the file twice, once per counter, and tags each of the three checks with the file path.
   */
  private static void parse
    (File file)
    throws Exception
  {
    InputStream is = new FileInputStream(file);
    WordCount wc = new WordCount(is);
    {
      String path = file.getPath();
      {
	wc.parse();
      }
      is = new FileInputStream(file);
      _WordCount _wc = new _WordCount(is);
      _wc.parse();
      TestUtils.ensure
        (_wc.lineCount == wc.lineCount,
         "Wrong line count for " + path);
      TestUtils.ensure
        (_wc.wordCount == wc.wordCount,
         "Wrong word count for " + path);
      TestUtils.ensure
        (_wc.charCount == wc.charCount,
         "Wrong character count for " + path);
    }
  }

}
