/*
 * Holds one BottomTextDialog and dismisses it on every click, whichever view was clicked.
 */
package com.drameto.small.utils;

import android.view.View;

// 通用的关闭弹窗点击监听器
public final class DismissClickListener implements View.OnClickListener {
    public final BottomTextDialog dialog;

    public DismissClickListener(BottomTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
