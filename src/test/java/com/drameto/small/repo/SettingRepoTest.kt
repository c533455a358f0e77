/*
 * Writes through SettingRepo, SolidRepo and ReactionRepo and reads back the first value of their
 * flows under runBlocking. The saved version code is read through the companion's flow, not
 * through the instance. The image size reads 1080 by 1920 before any insert. Reaction times 300,
 * 250 and 400 keep 250 as the fastest, and their mean, 950 / 3, is expected as 316 with the
 * fraction dropped.
 */
package com.drameto.small.repo

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingRepoTest {

    @Test
    fun agreementVersionCodeIsSavedAndReadBack() = runBlocking {
        val repo = SettingRepo()
        assertTrue(repo.setNowVersionCode(7))
        assertEquals(7, SettingRepo.nowVersionCodeFlow().first())
    }

    @Test
    fun solidImageSizeStartsAt1080By1920AndKeepsWhatIsSaved() = runBlocking {
        val repo = SolidRepo()
        assertEquals(1080 to 1920, repo.solidImageWidth.first() to repo.solidImageHeight.first())
        assertTrue(repo.insertSolidImageInfo(720, 1280))
        assertEquals(720 to 1280, repo.getSolidImageWidth().first() to repo.getSolidImageHeight().first())
    }

    @Test
    fun reactionKeepsTheFastestTimeAndTheMeanOfTheTimes() = runBlocking {
        val repo = ReactionRepo()
        for (time in listOf(300L, 250L, 400L)) {
            repo.insertVisualHighest(time)
            repo.insertVisualAverage(time)
        }
        assertEquals(250L, repo.visualHighestFlow().first())
        assertEquals(316L, repo.visualAverageFlow().first())
    }
}
