package com.drameto.small.viewmodel;

import android.content.Intent;

import app.card.dao.Overtime;
import app.livedata.LoadingDialogLiveData;
import app.loading.PageViewModel;
import com.drameto.tools.ThreadTools;

/**
 * Edit page for one overtime record, picked by the ID intent extra.
 */
public final class OvertimeRecordViewModel extends PageViewModel {

    public final androidx.emoji2.text.q_2 buffer;
    public final long recordId;
    public Overtime overtime;
    public final androidx.lifecycle.K_2 dateTimeLiveData;
    public final androidx.lifecycle.K_2 durationLiveData;
    public final androidx.lifecycle.K_2 descriptionLiveData;
    public final LoadingDialogLiveData form;

    public OvertimeRecordViewModel(Intent intent) {
        this.buffer = new androidx.emoji2.text.q_2(25);
        // Without an ID extra the id is -1.
        this.recordId = intent.getLongExtra("ID", -1);
        this.form = new LoadingDialogLiveData(null);
        this.dateTimeLiveData = new androidx.lifecycle.K_2();
        this.durationLiveData = new androidx.lifecycle.K_2();
        this.descriptionLiveData = new androidx.lifecycle.K_2();
        // Edit mode and the load below use the same test, so edit mode is on exactly when a record
        // is fetched.
        editMode.j(recordId != -1);
        if (recordId != -1) {
            // Queued last: OvertimeRecordLoadTask reads recordId and its onSuccess writes the
            // three live fields, so all of them must be assigned first.
            ThreadTools.INSTANCE.executeToIo(new OvertimeRecordLoadTask(this));
        }

    }

}
