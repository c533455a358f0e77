/*
 * Edits one card, or creates a new one, based on the CARD_ID extra in the launching Intent. An
 * existing card is loaded on the IO pool with CardRecordTask, while the page stays in Loading
 * state. Saving goes through UiActionRunner with the view binding. Deleting queues another
 * CardRecordTask. Results come back through the three String LiveData fields.
 */
package com.drameto.small.viewmodel;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import app.action.UiActionRunner;
import app.binding2.EditCardBinding;
import app.card.dao.Card;
import app.livedata.LoadingDialogLiveData;
import app.loading.PageViewModel;
import com.drameto.small.entity.PageState;
import com.drameto.tools.ThreadTools;

public final class CardDetailViewModel extends PageViewModel {

    public final long cardId;
    public Card card;
    public final MutableLiveData<String> cardLiveData;
    public final MutableLiveData<String> saveLiveData;
    public final MutableLiveData<String> deleteLiveData;
    public final LoadingDialogLiveData eventTrigger;

    public CardDetailViewModel(Intent intent) {
        // When the extra is missing, this is -1, which both checks below treat as "no card".
        this.cardId = intent.getLongExtra("CARD_ID", -1);
        this.cardLiveData = new MutableLiveData<>();
        this.saveLiveData = new MutableLiveData<>();
        this.deleteLiveData = new MutableLiveData<>();
        this.eventTrigger = new LoadingDialogLiveData(null);
        // True for any id other than -1, including other negative values.
        getNavigationEvent().setValue(cardId != -1);
        // Only ids of zero or more start a load. Any negative id leaves the page in NORMAL state
        // with card still null.
        if (cardId >= 0) {
            setPageState(PageState.Loading);
            // Index 0 is the task used for the first load. It runs after the state is set to
            // Loading, so the page shows that state before any result comes back.
            ThreadTools.INSTANCE.executeToIo(new CardRecordTask(this, 0));
        } else {
            setPageState(PageState.NORMAL);
        }
    }

    /**
     * 保存：UiActionRunner 19 checks the title and number, then inserts or updates on the IO pool.
     */
    public final void saveCard(EditCardBinding binding) {
        new UiActionRunner(19, this, binding).invoke();
    }

    // 删除当前卡片
    public final void deleteCard() {
        // Index 1 selects the delete branch of the same task class. It works on the card already
        // held by this ViewModel.
        ThreadTools.INSTANCE.executeToIo(new CardRecordTask(this, 1));
    }
}
