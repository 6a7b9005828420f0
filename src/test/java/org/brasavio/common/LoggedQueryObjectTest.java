/*
 * Wires a DAO to an iBATIS SQL map and an in-memory HSQLDB source, creates a table and inserts a
 * row keyed 7. Reading that row back must give the DAO's current date string, while key 8 gives
 * null.
 */
package org.brasavio.common;

import com.ibatis.common.resources.Resources;
import com.ibatis.sqlmap.client.SqlMapClientBuilder;

import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * A DAO built on LoggedQueryObject, on an in-memory database.
 */
public class LoggedQueryObjectTest extends LoggedTest {

  static class EntryDao extends LoggedQueryObject {
  }

  public void testSqlMapReadsParms() throws Exception {
    EntryDao dao = new EntryDao();
    dao.setSqlMapClient(SqlMapClientBuilder.buildSqlMapClient(
      Resources.getResourceAsReader("sqlMapConfig.xml")));
    dao.setDataSource(new DriverManagerDataSource("jdbc:hsqldb:mem:dao", "SA", ""));
    // With no container, the Spring initialisation step is run by hand after both properties are
    // set and before sqlt() is used.
    dao.afterPropertiesSet();
    dao.sqlt().update("createEntries");
    dao.sqlt().insert("insertEntry", dao.parms(7));
    assertEquals(dao.getCurDateString(), dao.sqlt().queryForObject("selectDate", dao.parms(7)));
    assertNull(dao.sqlt().queryForObject("selectDate", dao.parms(8)));
    // Repeated calls must return the very same String instance, not just equal text.
    assertSame(dao.getCurDateString(), dao.getCurDateString());
  }
}
