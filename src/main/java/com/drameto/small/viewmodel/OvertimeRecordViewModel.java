/*
 * Backs the page for adding or editing an overtime record. The record is chosen by the ID extra.
 * When an id is given, OvertimeRecordLoadTask fills the date, duration and description LiveData
 * and sets overtime. Saving and date picking go through UiActionRunner, and deletion goes through
 * MediaWorkTask on the IO pool.
 */
package com.drameto.small.viewmodel;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import app.action.UiActionRunner;
import app.card.dao.Overtime;
import app.livedata.LoadingDialogLiveData;
import app.loading.PageViewModel;
import com.drameto.dialog.entity.EaseDateTimeEntity;
import com.drameto.small.view.tools.note.EditOvertimeActivity;
import com.drameto.tools.ThreadTools;

public final class OvertimeRecordViewModel extends PageViewModel {

    public final long recordId;
    public Overtime overtime;
    public final MutableLiveData<EaseDateTimeEntity> dateTimeLiveData;
    public final MutableLiveData<Integer> durationLiveData;
    public final MutableLiveData<String> descriptionLiveData;
    public final LoadingDialogLiveData form;

    public OvertimeRecordViewModel(Intent intent) {
        // When the extra is missing, this is -1, which marks a new record.
        this.recordId = intent.getLongExtra("ID", -1);
        this.form = new LoadingDialogLiveData(null);
        this.dateTimeLiveData = new MutableLiveData<>();
        this.durationLiveData = new MutableLiveData<>();
        this.descriptionLiveData = new MutableLiveData<>();
        // Only -1 counts as "no record". Any other value, including negative ones, starts a load.
        getNavigationEvent().setValue(recordId != -1);
        if (recordId != -1) {
            // For a new record nothing is loaded, so the three LiveData fields start as null.
            ThreadTools.INSTANCE.executeToIo(new OvertimeRecordLoadTask(this));
        }

    }

    /**
     * 保存：UiActionRunner 21 needs a date and whole minutes, then inserts or updates on the IO pool.
     */
    public final void submitOvertime(EditOvertimeActivity activity) {
        // The activity is used only for its view binding, which the runner reads the form values
        // from.
        new UiActionRunner(21, this, activity.getViewBinding()).invoke();
    }

    // 选择日期：UiActionRunner 20 opens the date picker on the current or today's date
    public final void triggerOvertime(EditOvertimeActivity activity) {
        new UiActionRunner(20, this, activity).invoke();
    }

    // 删除记录
    public final void deleteOvertime(Overtime record) {
        // MediaWorkTask index 6 receives the given record rather than the field overtime, so the
        // caller chooses what is deleted.
        ThreadTools.INSTANCE.executeToIo(new MediaWorkTask(this, record, 6));
    }
}
