package com.drameto.small.utils;

import lazy.LazyColorList;

/**
 * Shared instance built from factory argument 2. ToolRegistry2.lazyTools uses argument 3.
 */
public abstract class ToolHolder {

    // 懒汉式
    public static final LazyColorList lazyInstance = kotlin.a_2.a(new ToolServiceFactoryFunction(2));
}
