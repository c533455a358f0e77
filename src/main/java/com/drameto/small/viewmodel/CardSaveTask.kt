/*
 * Writes a card from the constructor's title, description and number in a Room transaction. If
 * viewModel.card is null it inserts a new card, and otherwise it updates that card in place. On
 * success it sends the CARD_DATA_UP_DATA local broadcast and sets eventTrigger to 2. Null
 * description or number are stored as empty strings, while a null title makes either path throw.
 */
package com.drameto.small.viewmodel

import android.content.Intent
import app.card.dao.Card
import app.loading.ViewModelTask
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.drameto.small.utils.ToolHolder
import com.drameto.tools.DateTimeTools
import com.drameto.tools.EaseToolHelp

class CardSaveTask(viewModel: CardDetailViewModel, title : String?, description : String?, number : String?) : ViewModelTask(viewModel)
{
    override var viewModel : CardDetailViewModel
    /**
     * The empty-string initializers are overwritten in init, so these may hold null.
     */
    private var title : String? = ""
    private var description : String? = ""
    private var number : String? = ""
    init
    {
        this.viewModel = viewModel
        this.title = title
        this.description = description
        this.number = number
    }

    override fun runInBackground(): Any
    {
        // Whether to insert or update depends only on whether viewModel.card is set, for example
        // by CardRecordTask's load.
        val card = this.viewModel.card
        return if(card == null)
        {
            // title!! throws a NullPointerException when title is null; the create time comes from
            // DateTimeTools.getTodayEntity().dateTimeLong.
            val createCard = Card(title!!, description ?: "", number ?: "", DateTimeTools.getTodayEntity().dateTimeLong)
            val appDatabase = ToolHolder.instance
            val dao = appDatabase.createOpenDelegate()
            val database = dao.database
            database.assertNotMainThread()
            database.beginTransaction()
            try
            {
                // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls
                // the insert back.
                dao.insertAdapter.insert(createCard)
                database.setTransactionSuccessful()
            }
            finally
            {
                database.endTransaction()
            }
            createCard
        }
        else
        {
            // The view model's card object is changed before the write, so its fields keep the new
            // values even if the update then fails.
            card.title = this.title!!
            card.description = this.description ?: ""
            card.number = this.number ?: ""
            val appDatabase = ToolHolder.instance
            val dao = appDatabase.createOpenDelegate()
            val database = dao.database
            database.assertNotMainThread()
            database.beginTransaction()
            try
            {
                // Same commit-or-rollback pattern as the insert path.
                dao.updateAdapter.handle(card)
                database.setTransactionSuccessful()
            }
            finally
            {
                database.endTransaction()
            }
            card
        }
    }

    /**
     * The returned card is not used; only the broadcast and the trigger value are sent.
     */
    override fun onSuccess(result: Any?)
    {
        val sendBroadcast = Intent()
        sendBroadcast.action = "CARD_DATA_UP_DATA"
        // eventTrigger 2 marks a save, as 1 marks a delete in CardRecordTask.
        LocalBroadcastManager.getInstance(EaseToolHelp.context).sendBroadcast(sendBroadcast)
        viewModel.eventTrigger.value = 2
    }
}
