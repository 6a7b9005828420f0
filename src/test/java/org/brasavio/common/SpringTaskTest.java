/*
 * Loads springtask.xml into a fresh Ant project and runs its targets the way a build would. It
 * checks, through LogCapture, the messages MyTestBean logs in order. It also checks that a target
 * naming a missing context fails the build with that file name in the message.
 */
package org.brasavio.common;

import java.io.File;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.brasavio.test.MyTestBean;

/**
 * Runs SpringTask as Ant does, from a build file.
 */
public class SpringTaskTest extends LoggedTest {

  /**
   * Each test gets a new project, so properties never leak between targets. init must run before
   * the build file is parsed. The resource has to be a plain file on the classpath, because new
   * File(URI) accepts only file: URIs.
   */
  private Project project() throws Exception {
    Project p = new Project();
    p.init();
    ProjectHelper.configureProject(p, new File(getClass().getResource("/springtask.xml").toURI()));
    return p;
  }

  public void testRunsEntryBeanWithOptions() throws Exception {
    LogCapture capture = new LogCapture(MyTestBean.class);
    try {
      project().executeTarget("run");
      assertEquals(3, capture.events.size());
      assertEquals("running the main program", capture.events.get(0).getMessage());
      assertEquals("test1 is one", capture.events.get(1).getMessage());
      assertEquals("test2 is two", capture.events.get(2).getMessage());
    } finally {
      capture.close();
    }
  }

  public void testNestedClasspathFindsContext() throws Exception {
    LogCapture capture = new LogCapture(MyTestBean.class);
    try {
      Project p = project();
      // User properties are set before the target runs and cannot be overridden by the build file,
      // so the classpath target sees this directory.
      p.setUserProperty("other.dir", new File("src/test/classpath").getAbsolutePath());
      p.executeTarget("classpath");
      assertEquals(3, capture.events.size());
      // The second message differs from the run target's "one", which shows the context was loaded
      // from the extra classpath directory.
      assertEquals("test1 is three", capture.events.get(1).getMessage());
    } finally {
      capture.close();
    }
  }

  public void testMissingContextFailsBuild() throws Exception {
    try {
      project().executeTarget("missing");
      fail("ran without a context");
    } catch (BuildException ex) {
      assertTrue(ex.getMessage(), ex.getMessage().contains("no-such-context.xml"));
    }
  }
}
