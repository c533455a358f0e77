/*
 * Loads one card by id or deletes the view model's current card, chosen by the task number given
 * at construction. runInBackground does the Room work off the main thread and returns a Card or
 * null. onSuccess then applies that result to the view model: a load fills its LiveData and stores
 * the card, and a delete sends the CARD_DATA_UP_DATA local broadcast and sets eventTrigger. The
 * delete branch reads viewModel.card, which mode 0's onSuccess sets, so without a card to read the
 * delete fails with an exception.
 */
package com.drameto.small.viewmodel

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.room.RoomSQLiteQuery
import app.card.dao.Card
import app.loading.ViewModelTask
import com.drameto.small.R
import com.drameto.small.entity.PageState
import com.drameto.small.utils.ToolHolder
import com.drameto.tools.EaseToolHelp
import com.drameto.tools.getString
import androidx.room.util.getColumnIndexOrThrow

class CardRecordTask(viewModel: CardDetailViewModel, task : Int) : ViewModelTask(viewModel)
{
    /**
     * Set from task in init; 0 selects the load branch and every other value selects delete, in
     * both runInBackground and onSuccess.
     */
    private var mode : Int = 0
    override var viewModel : CardDetailViewModel
    init
    {
        this.viewModel = viewModel
        this.mode = task
    }

    /**
     * Returns Card? for mode 0 (null when no row matches) and the deleted Card otherwise;
     * onSuccess interprets the result using the same mode.
     */
    override fun runInBackground(): Any?
    {
        return when(mode)
        {
            0->
            {
                //查询数据
                val appDatabase = ToolHolder.instance
                val dao = appDatabase.createOpenDelegate()
                val cardId = viewModel.cardId
                //查询record
                val query = RoomSQLiteQuery.acquire("SELECT * FROM card_record WHERE id == ?", 1)
                query.bindLong(1, cardId)
                val database = dao.database
                // Room throws here if this runs on the main thread and main-thread queries are not
                // allowed, so this method must run on a background thread.
                database.assertNotMainThread()
                val cursor = database.query(query)
                val card = try
                {
                    // All column indexes are looked up before the cursor moves; a missing column
                    // throws instead of returning -1.
                    val titleIndex = getColumnIndexOrThrow(cursor, "card_title")
                    val descriptionIndex = getColumnIndexOrThrow(cursor, "card_description")
                    val numberIndex = getColumnIndexOrThrow(cursor, "card_number")
                    val createTimeIndex = getColumnIndexOrThrow(cursor, "create_time")
                    val idIndex = getColumnIndexOrThrow(cursor, "id")
                    // Only the first row is read; an empty result yields null, which onSuccess
                    // skips after resetting the page state.
                    if(cursor.moveToFirst())
                    {
                        val record = Card(cursor.getString(titleIndex), cursor.getString(descriptionIndex),
                            cursor.getString(numberIndex), cursor.getLong(createTimeIndex))
                        // The id is set after construction because the Card constructor here takes
                        // only title, description, number and create time.
                        record.id = cursor.getLong(idIndex)
                        record
                    }
                    else
                    {
                        null
                    }
                }
                finally
                {
                    // Runs even if a getter throws, so the cursor is closed and the query is
                    // returned to Room's pool before card is returned.
                    cursor.close()
                    query.release()
                }
                card
            }
            else->
            {
                //删除数据
                val card = viewModel.card ?: throw NullPointerException(getString(R.string.toast_action_unavailable))
                val appDatabase = ToolHolder.instance
                val dao = appDatabase.createOpenDelegate()
                val database = dao.database
                database.assertNotMainThread()
                // setTransactionSuccessful is reached only if handle returns, so a throwing delete
                // is rolled back by endTransaction.
                database.beginTransaction()
                try
                {
                    dao.deleteAdapter.handle(card)
                    database.setTransactionSuccessful()
                }
                finally
                {
                    database.endTransaction()
                }
                card
            }
        }
    }

    override fun onSuccess(result: Any?)
    {
        when(mode)
        {
            0->
            {
                // Nullable cast, matching the null that the load branch returns for an empty
                // result.
                val card = result as Card?
                viewModel.setPageState(PageState.NORMAL)
                if(card != null)
                {
                    // Fields are paired as the code writes them: title to cardLiveData, number to
                    // saveLiveData, description to deleteLiveData.
                    viewModel.cardLiveData.value = card.title
                    viewModel.saveLiveData.value = card.number
                    viewModel.deleteLiveData.value = card.description
                    // Storing the card lets a later delete, and CardSaveTask's update path, work
                    // on this row.
                    viewModel.card = card
                }
            }
            else->
            {
                val sendBroadcast = Intent()
                // CardSaveTask sends the same action, so one receiver on LocalBroadcastManager can
                // handle both deletes and saves.
                sendBroadcast.action = "CARD_DATA_UP_DATA"
                LocalBroadcastManager.getInstance(EaseToolHelp.context).sendBroadcast(sendBroadcast)
                viewModel.eventTrigger.value = 1
            }
        }
    }
}
