/*
 * Lets the root singleton component fill a MyApplication's injected members.
 */
package com.dordedex;

public interface MyApplication_GeneratedInjector {
  void injectMyApplication(MyApplication myApplication);
}
