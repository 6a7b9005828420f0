package org.brasavio.common;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

/**
 * Base class for nice combining of DAO objects
 * 
 */
public abstract class LoggedQueryObject extends SqlMapClientDaoSupport {

  protected Log log = LogFactory.getLog(this.getClass());

  /**
   * Provides a useful mechanism for accessing when we need a single locations for
   * the time the query is picking up for multiple SQL execution.
   * 
   */
  private String curDateString = null;

  public String getCurDateString() {
    // Computed once and reused for this object's lifetime, so every query from it shares one
    // effective date, even across midnight.
    if (curDateString == null)
      curDateString = Format.curDateString();
    return curDateString;
  }

  /**
   * Basic retriever for processing a Map paramter set.
   * 
   * @return simple data map with common format-able info
   */
  public Map parms() {
    // Every parameter map carries effectiveDate for the SQL maps.
    Map parms = new HashMap(4);
    parms.put("effectiveDate", getCurDateString());
    return parms;
  }

  /**
   * This method creates a parm for the standard singular value 'id'
   * 
   * @param id
   *            value
   * @return valid parm set, mapped to :id
   */
  public Map parms(int id) {
    Map parms = parms();
    // The int is boxed to Integer and sits beside effectiveDate.
    parms.put("id", id);
    return parms;
  }

  public SqlMapClientTemplate sqlt() {
    return getSqlMapClientTemplate();
  }

}
