package org.brasavio.common;

import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.config.PropertyPrinter;

/**
 * 
 * Single class with common Formatting methods.
 * 
 */
public class Format {

  /**
   * Pattern with a two-digit day, abbreviated month and four-digit year; MMM text follows the
   * default locale.
   */
  private static final SimpleDateFormat sdf =
    new SimpleDateFormat("dd-MMM-yyyy");

  /**
   * Practical date formatter.
   * 
   * @param d
   *            date to format
   * @return formatted string date.
   */
  public static synchronized String date(Date d) {
    // A null date yields the literal text "null", not an empty string.
    if (d == null)
      return "null";
    else
      return sdf.format(d);
  }

  /**
   * Date parser based on the standard DD-MMM-YYYY format.
   * 
   * @param s
   *            string to parse
   * @return valid date object.
   * @throws ApplicationException
   */
  public static synchronized Date date(String s) {
    try {
      return sdf.parse(s);
    } catch (Exception ex) {
      throw new ApplicationException("bad date format: " + s);
    }
  }

  static Date curDate() {
    return new Date(System.currentTimeMillis());
  }

  /**
   * The standard format-able method for getting the current date.
   * 
   * @return well-formatted current date.
   */
  public static String curDateString() {
    return date(curDate());
  }

  /**
   * For formatting ssn into a more likely secure format. We only want the last 4
   * numbers.
   * 
   * @param s
   *            SSN to convert
   * @return 'secure' version
   */
  public static String ssn(String s) {
    // Keeps only the last four characters, e.g. "123-45-6789" becomes "NNN-NN-6789"; null gives
    // "".
    if (s != null) {
      int len = s.length();
      // Input shorter than four characters is kept whole.
      String trailingDigits = s.substring(Math.max(0, len - 4));
      return String.format("NNN-NN-%s", trailingDigits);
    } else
      return "";
  }

  /**
   * Simple admin method for logging the current log4j config to standard out.
   */
  public static void loggerConfig() {
    // The markers frame the printed config so it can be picked out of other console output.
    System.out.println("#log4j Config");
    PrintWriter pw = new PrintWriter(System.out);
    // The constructor prints the config and flushes it.
    new PropertyPrinter(pw);
    System.out.println("#End of Config");
  }

}
