/*
 * Holds a mutable int value that starts at zero unless a value is given.
 */
package com.zendeza.shine.ui.model;

public final class Counter {
    public int value = 0;

    public Counter() {
        this(0);
    }

    public Counter(int value) {
        this.value = value;
    }
}
