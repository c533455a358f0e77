package com.drameto.small.utils;

import androidx.lifecycle.b0_2;

/**
 * 不含任何逻辑的空 ViewModel。
 */
public final class EmptyViewModel extends b0_2 {}
