/*
 * Runnable bean that logs, at debug level, the two strings set through its setters; a value never
 * set is logged as null.
 */
package org.brasavio.test;

import org.brasavio.common.LoggedClass;

public class MyTestBean extends LoggedClass implements Runnable {

  String test1;
  String test2;
  
  public void setTest1(String s) {
    test1 = s;
  }
  public void setTest2(String s) {
    test2 = s;
  }
  @Override
  public void run() {
    
    log.debug("running the main program");
    log.debug("test1 is " + test1);
    log.debug("test2 is " + test2);
  }


}
