package org.brasavio.common;

import junit.framework.TestCase;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * For helping making our junit tests a little cleaner / more standardized.Provides
 * a reference to a log.
 * 
 */
public abstract class LoggedTest extends TestCase {

  /**
   * Each test subclass gets a log under its own class name.
   */
  public Log log = LogFactory.getLog(this.getClass());
}
