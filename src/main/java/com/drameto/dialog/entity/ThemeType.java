package com.drameto.dialog.entity;

/**
 * UI 主题类型枚举
 * <p>
 * 定义弹窗库使用的 Material Design 主题
 */
public enum ThemeType {
    /**
     * Material Design 主题
     */
    MATERIAL,
}
