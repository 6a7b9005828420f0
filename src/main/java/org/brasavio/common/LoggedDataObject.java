/*
 * Helpers for data objects that dump their fields as labelled text, one line per field, into a
 * StringBuffer, printing null as the word null and turning empty strings into null.
 */
package org.brasavio.common;

public class LoggedDataObject extends LoggedClass {

  protected String setString(String s) {
    if(s != null && s.length() == 0)
      return null;
    else 
      return s;
  }
  
  public void append(StringBuffer sb, String label,String value) {
    String printValue = checkNull(value);
      // The label is right-aligned in 20 columns, so label "name" with value "Bo" gives 16 spaces,
      // then name : 'Bo'.
      sb.append(String.format("%20s : '%s'\n", label, printValue));
  }
  
  public void append(StringBuffer sb, String label,int value) {
    sb.append(String.format("%20s :  %d\n", label, value));
  }

  public void append(StringBuffer sb, String label, Object value) {
    String printString = checkNull(value);
    append(sb, label, printString);
  }

  private String checkNull(Object o) {
    if(o == null) return "null";
    else return o.toString();    
  }
  
}
