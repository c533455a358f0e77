/*
 * Checks that the help screen lists topics from its bundled JSON and that a topic opens its own
 * question list, matching the English strings. Both lists fill on a worker thread, so each is
 * awaited with waitUntil.
 */
package com.drameto.small.view.my.feed

import androidx.recyclerview.widget.RecyclerView
import com.drameto.small.AppStart
import com.drameto.small.R
import com.drameto.small.custom.SmallTextView
import com.drameto.small.view.my.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {

    @Test
    fun topicsComeFromTheBundledJsonAndATopicShowsItsQuestions() {
        AppStart.start()
        val help = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val topics = help.viewBinding.recyclerView
        waitUntil { topics.findViewHolderForAdapterPosition(0) != null }
        assertEquals(3, topics.adapter!!.itemCount)
        val first = topics.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Files", first.requireViewById<SmallTextView>(R.id.tv_feedback_title).text.toString())
        first.performClick()
        val intent = shadowOf(help).nextStartedActivity
        // The topic screen is built from the Intent the click recorded, so it receives the same
        // extras as a real tap.
        val info = Robolectric.buildActivity(FeedbackInfoActivity::class.java, intent).setup().get()
        assertEquals("Files", info.requireViewById<SmallTextView>(R.id.tv_title).text.toString())
        val questions = info.requireViewById<RecyclerView>(R.id.rv_feedback_info)
        waitUntil { questions.findViewHolderForAdapterPosition(0) != null }
        assertEquals(3, questions.adapter!!.itemCount)
        val question = questions.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("1.Where are the files I made?", question.requireViewById<SmallTextView>(R.id.tv_feedback_info_title).text.toString())
    }
}
