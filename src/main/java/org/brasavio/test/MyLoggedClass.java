/*
 * Logs one debug message through the inherited log when run.
 */
package org.brasavio.test;

import org.brasavio.common.LoggedClass;

public class MyLoggedClass extends LoggedClass {

  public void run() {
    
    log.debug("running");
    
  }
  
}
