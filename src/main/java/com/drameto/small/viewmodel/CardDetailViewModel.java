package com.drameto.small.viewmodel;

import android.content.Intent;

import app.card.dao.Card;
import app.livedata.LoadingDialogLiveData;
import app.loading.PageViewModel;
import com.drameto.small.entity.PageState;
import com.drameto.tools.ThreadTools;

/**
 * Detail page for one card, picked by the CARD_ID intent extra.
 */
public final class CardDetailViewModel extends PageViewModel {

    public final long cardId;
    public Card card;
    public final androidx.lifecycle.K_2 cardLiveData;
    public final androidx.lifecycle.K_2 saveLiveData;
    public final androidx.lifecycle.K_2 deleteLiveData;
    public final LoadingDialogLiveData eventTrigger;

    public CardDetailViewModel(Intent intent) {
        // Without a CARD_ID extra the id is -1.
        this.cardId = intent.getLongExtra("CARD_ID", -1);
        this.cardLiveData = new androidx.lifecycle.K_2();
        this.saveLiveData = new androidx.lifecycle.K_2();
        this.deleteLiveData = new androidx.lifecycle.K_2();
        this.eventTrigger = new LoadingDialogLiveData(null);
        // The flag passed to editMode is true for any id other than -1.
        editMode.j(cardId != -1);
        // Only ids of 0 or more start a load. With no extra, the page opens in NORMAL state and
        // nothing is fetched.
        if (cardId >= 0) {
            // Loading is set before the task is queued, so the page is already in Loading state
            // when the task starts.
            setPageState(PageState.Loading);
            ThreadTools.INSTANCE.executeToIo(new CardRecordTask(this, 0));
        } else {
            setPageState(PageState.NORMAL);
        }
    }

}
