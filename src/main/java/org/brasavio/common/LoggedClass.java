package org.brasavio.common;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper base class for logging situations.
 * 
 * Useful as a base class too.
 * 
 */
public abstract class LoggedClass {

  /**
   * Uses the runtime class, so each subclass logs under its own name.
   */
  public Log log = LogFactory.getLog(getClass());

  /**
   * @return the calling classes standard output or id.
   */
  public String id() {
    // Same shape as the default Object.toString, e.g. "pkg.Cls@1b6d3586".
    return getClass().getName() + '@'
      + Integer.toHexString(this.hashCode());
  }

}
