/*
 * Deletes one file on a background thread through FileTools and ignores the outcome. The index is
 * stored with the file so the task can be told apart from others.
 */
package com.drameto.small.viewmodel;

import app.loading.PageViewModel;
import app.loading.ViewModelTask;
import com.drameto.tools.FileTools;

import java.io.File;

public final class FileDeleteTask extends ViewModelTask {

    public final int index;
    public final File file;

    public FileDeleteTask(PageViewModel viewModel, File file, int index) {
        super(viewModel);
        this.index = index;
        this.file = file;
    }

    @Override
    public final Object runInBackground() {
        // The return value is handed to onSuccess, which does nothing with it, so a failed
        // deletion is not reported.
        return FileTools.INSTANCE.deleteFile(file);
    }

    @Override
    public final void onSuccess(Object success) {
        // The deletion result is not used.
    }

}
