/*
 * Declares an empty final class with no fields or methods.
 */
package com.dordedex;

public final class MyApplication_ComponentTreeDeps {
}
