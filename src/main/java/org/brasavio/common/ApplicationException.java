package org.brasavio.common;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Pretty simple exception collector
 */
public class ApplicationException extends RuntimeException {

  public Log log = LogFactory.getLog(this.getClass());

  public ApplicationException(String message) {
    super(message);
    // Every construction with a message logs at warn, passing this exception so the stack trace is
    // printed, even if the caller later catches it.
    log.warn(message, this); // print the stack trace in the warn level
  }

  /**
   * This constructor logs nothing and leaves the message null.
   */
  public ApplicationException() {

  }

}
