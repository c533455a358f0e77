/*
 * Base type that holds a single title string, set once in the constructor.
 */
package com.drameto.small.viewmodel;

public abstract class TitledItem {
    public final String title;

    public TitledItem(String title) {
        this.title = title;
    }
}
