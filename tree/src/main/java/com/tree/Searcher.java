/*
 * Callbacks over one value: a boolean match test and two Q result producers.
 */
package com.tree;

public interface Searcher<T,Q> {
    Q onResult(T t);
    boolean condition(T t);
    Q onNoResult();

}
