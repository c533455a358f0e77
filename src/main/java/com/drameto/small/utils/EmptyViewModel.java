package com.drameto.small.utils;

import androidx.lifecycle.ViewModel;

/**
 * 不含任何逻辑的空 ViewModel。
 */
public final class EmptyViewModel extends ViewModel {}
