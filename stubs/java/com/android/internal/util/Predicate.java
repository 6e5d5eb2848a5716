// Stand-in for the framework interface com.android.internal.util.Predicate, removed after API 28 and needed by Fresco 1.3.0.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
