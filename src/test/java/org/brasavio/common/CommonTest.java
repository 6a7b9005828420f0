/*
 * Checks the shared formatting helpers, the data object's setter and field layout, and the logging
 * done by ApplicationException and a logged class. Log output is read through LogCapture, which
 * each test attaches to one class's logger and removes again in a finally block, so stray
 * appenders never carry events into later tests.
 */
package org.brasavio.common;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.log4j.Level;
import org.apache.log4j.spi.LoggingEvent;
import org.brasavio.test.MyLoggedClass;

/**
 * The formatting, data object, exception and logged class jobs.
 */
public class CommonTest extends LoggedTest {

  /**
   * The text form expected is two-digit day, three-letter month and four-digit year, and it must
   * parse back to the same Date. A null date prints as the word null. Text in any other shape
   * raises ApplicationException with the input in its message.
   */
  public void testDates() {
    Date d = new GregorianCalendar(2026, Calendar.MARCH, 5).getTime();
    assertEquals("05-Mar-2026", Format.date(d));
    assertEquals(d, Format.date("05-Mar-2026"));
    assertEquals("null", Format.date((Date) null));
    try {
      Format.date("2026-03-05");
      fail("parsed a date in another shape");
    } catch (ApplicationException ex) {
      assertEquals("bad date format: 2026-03-05", ex.getMessage());
    }
  }

  /**
   * Four threads each round-trip their own day 2000 times. The first mismatch or exception goes
   * into the shared one-slot array, which also stops every loop early, so interference between
   * concurrent calls shows up as a wrong day or an error.
   */
  public void testDatesAcrossThreads() throws Exception {
    final String[] failure = new String[1];
    Thread[] threads = new Thread[4];
    for (int t = 0; t < threads.length; t++) {
      final int day = t + 1;
      threads[t] = new Thread() {
        public void run() {
          String text = String.format("%02d-Mar-2026", day);
          for (int i = 0; i < 2000 && failure[0] == null; i++) {
            try {
              String back = Format.date(Format.date(text));
              if (!text.equals(back))
                failure[0] = text + " came back as " + back;
            } catch (RuntimeException ex) {
              failure[0] = text + " failed: " + ex;
            }
          }
        }
      };
      threads[t].start();
    }
    // Joining every thread before reading the slot makes all writes to it finished and visible.
    for (Thread t : threads)
      t.join();
    assertNull(failure[0], failure[0]);
  }

  /**
   * All but the last four digits are masked, and null gives an empty string rather than an
   * exception.
   */
  public void testSsn() {
    assertEquals("NNN-NN-6789", Format.ssn("123-45-6789"));
    assertEquals("", Format.ssn(null));
  }

  /**
   * loggerConfig writes to System.out, so stdout is swapped for a buffer and put back in finally
   * even if the call throws.
   */
  public void testLoggerConfig() {
    PrintStream out = System.out;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buf, true));
    try {
      Format.loggerConfig();
    } finally {
      System.setOut(out);
    }
    String text = buf.toString().trim();
    assertTrue(text, text.startsWith("#log4j Config"));
    assertTrue(text, text.endsWith("#End of Config"));
    assertTrue(text, text.contains("log4j.rootLogger=INFO, stdout"));
    assertTrue(text, text.contains("log4j.logger.org.brasavio=DEBUG"));
  }

  /**
   * Setting an empty string stores null. Names are right-aligned to 20 characters, for example 16
   * spaces before "name". Strings, decimals and null are quoted, while the int is shown unquoted
   * after one space.
   */
  public void testDataObject() {
    LoggedDataObject o = new LoggedDataObject();
    assertNull(o.setString(""));
    assertEquals("x", o.setString("x"));
    StringBuffer sb = new StringBuffer();
    o.append(sb, "name", "Bob");
    o.append(sb, "age", 42);
    o.append(sb, "amount", new BigDecimal("1.50"));
    o.append(sb, "none", (Object) null);
    assertEquals("                name : 'Bob'\n"
      + "                 age :  42\n"
      + "              amount : '1.50'\n"
      + "                none : 'null'\n", sb.toString());
  }

  /**
   * Only the constructor with a message is expected to log. It logs one WARN event that carries
   * the exception itself, so the no-argument instance leaves the count at 1.
   */
  public void testApplicationExceptionLogsAtWarn() {
    LogCapture capture = new LogCapture(ApplicationException.class);
    try {
      ApplicationException ex = new ApplicationException("boom");
      new ApplicationException();
      assertEquals(1, capture.events.size());
      LoggingEvent event = capture.events.get(0);
      assertEquals(Level.WARN, event.getLevel());
      assertEquals("boom", event.getMessage());
      assertSame(ex, event.getThrowableInformation().getThrowable());
    } finally {
      capture.close();
    }
  }

  /**
   * id() is expected to match the default Object form of class name, @ and hex hash code.
   */
  public void testLoggedClass() {
    LogCapture capture = new LogCapture(MyLoggedClass.class);
    try {
      MyLoggedClass c = new MyLoggedClass();
      c.run();
      assertEquals(1, capture.events.size());
      assertEquals(Level.DEBUG, capture.events.get(0).getLevel());
      assertEquals("running", capture.events.get(0).getMessage());
      assertEquals("org.brasavio.test.MyLoggedClass@" + Integer.toHexString(c.hashCode()), c.id());
    } finally {
      capture.close();
    }
  }
}
