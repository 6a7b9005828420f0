/*
 * An appender that attaches itself to one class's logger when constructed and keeps every event it
 * receives in a public list until close detaches it.
 */
package org.brasavio.common;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Test appender that keeps the events logged under one logger until closed.
 */
public class LogCapture extends AppenderSkeleton {

  public final List<LoggingEvent> events = new ArrayList<LoggingEvent>();
  private final Logger logger;

  public LogCapture(Class<?> c) {
    logger = Logger.getLogger(c);
    logger.addAppender(this);
  }

  protected void append(LoggingEvent event) {
    events.add(event);
  }

  public void close() {
    logger.removeAppender(this);
  }

  /**
   * Events are stored, not formatted, so no layout is needed.
   */
  public boolean requiresLayout() {
    return false;
  }
}
