/*
 * Key-value callbacks: a boolean match test and two producers of a Q result.
 */
package com.tree;

public interface BiSearcher<K, V, Q> {
    Q onResult(K k, V v);
    boolean condition(K k, V v);
    Q onNoResult();
}
