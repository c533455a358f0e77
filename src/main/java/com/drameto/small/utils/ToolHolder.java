package com.drameto.small.utils;

import kotlin.Lazy;

/**
 * Shared instance built from factory argument 2. ToolRegistry2.lazyTools uses argument 3.
 */
public abstract class ToolHolder {

    // 懒汉式
    public static final Lazy<Object> lazyInstance = kotlin.LazyKt.lazy(new ServiceFactoryFunction(2));

    // The one database under the names its callers use. Class loading builds it once, on first use.
    public static final AppDatabase instance = (AppDatabase) lazyInstance.getValue();
    public static final AppDatabase appDatabase = instance;
    public static final AppDatabase database = instance;
}
