/*
 * Ant task that loads a Spring XML context through the task's class loader, fetches the bean named
 * by entryName as a Runnable and runs it, closing the context afterwards. The loader, context and
 * bean are built lazily on the first call to createOption or execute and then cached, so later
 * calls reuse them. A nested classpath must be created before that first call to have any effect
 * on the loader.
 */
package org.brasavio.common;

import com.ibatis.common.resources.Resources;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.CommandlineJava;
import org.apache.tools.ant.types.Path;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.context.support.GenericApplicationContext;

/**
 * For running a task out of spring.
 */
public class SpringTask extends Task {

  public Log log = LogFactory.getLog(this.getClass());

  private String contextName = "applicationContext.xml";
  private String entryName;
  private CommandlineJava commandLine = null;

  public void setContextName(String s) {
    this.contextName = s;
  }

  public void setEntryName(String s) {
    this.entryName = s;
  }

  public Path createClassPath() {
    if (commandLine == null) {
      commandLine = new CommandlineJava();
    }
    return commandLine.createClasspath(getProject()).createPath();
  }

  public Object createOption() {
    return runnableEntryPoint();
  }

  public void execute() {
    try {
      runnableEntryPoint().run();
    } finally {
      // ctx stays null when the failure happens before the context is created, so there is nothing
      // to close.
      if (ctx != null) {
        ctx.close();
      }
    }
  }

  private Runnable entryPoint = null;
  private GenericApplicationContext ctx = null;
  
  private Runnable runnableEntryPoint() {
    if (entryPoint == null) {
      // iBATIS and Spring both get the task's class loader, widened by a nested classpath, so
      // resources resolve from the task's classpath.
      ClassLoader loader = this.getClass().getClassLoader();
      if (commandLine != null) {
        loader = getProject().createClassLoader(loader, commandLine.getClasspath());
      }
      Resources.setDefaultClassLoader(loader);
      ctx = new GenericApplicationContext();
      ctx.setClassLoader(loader);
      XmlBeanDefinitionReader xmlReader = new XmlBeanDefinitionReader(ctx);
      xmlReader.loadBeanDefinitions(contextName);
      ctx.refresh();
      // A ClassCastException is thrown here when the named bean is not a Runnable.
      entryPoint = (Runnable) ctx.getBean(entryName);
    }
    return entryPoint;
  }
}
