/*
 * Robolectric tests that take each DAO through insert, read, update and delete against the app's
 * Room databases, checking rows with raw SQL rather than the DAO's own queries. io runs each test
 * body on a new single-thread executor and waits for its result. rows returns every matching row
 * as a list of strings in column order.
 */
package app.card.dao

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.drameto.small.entity.db.Collect
import com.drameto.small.utils.ToolHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Callable
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class RecordDaoTest {

    // Room refuses the main thread; the app's tasks run on the IO pool
    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    /**
     * Arguments bind to the ? placeholders from index 1. Every column is read as a string, so
     * numbers compare as their decimal text, and the query is released after the cursor closes.
     */
    private fun rows(db: RoomDatabase, sql: String, vararg args: Long): List<List<String>> {
        val query = RoomSQLiteQuery.acquire(sql, args.size)
        args.forEachIndexed { i, v -> query.bindLong(i + 1, v) }
        return db.query(query).use { c ->
            generateSequence { if (c.moveToNext()) (0 until c.columnCount).map { c.getString(it) } else null }.toList()
        }.also { query.release() }
    }

    @Test
    fun cardIsInsertedReadUpdatedAndDeleted() = io {
        val dao = ToolHolder.instance.createOpenDelegate()
        val card = Card("Bank", "salary", "6222021234", 1_700_000_000_000L)
        card.id = dao.database.runInTransaction<Long> { dao.insertAdapter.insertAndReturnId(card) }
        val byId = "SELECT * FROM card_record WHERE id == ?"
        // Columns come back in entity order with the generated id last, so the long 1700000000000
        // appears as "1700000000000".
        assertEquals(listOf(listOf("Bank", "salary", "6222021234", "1700000000000", "${card.id}")), rows(dao.db, byId, card.id))

        // the edit is written over the same row, not deleted
        card.title = "Bank card"
        // handle returns the number of rows written, so 1 means the row with this id was found and
        // rewritten.
        assertEquals(1, dao.database.runInTransaction<Int> { dao.updateAdapter.handle(card) })
        assertEquals("Bank card", rows(dao.database, byId, card.id).single()[0])

        // Deleting by the same id leaves no row for the by-id query.
        assertEquals(1, dao.database.runInTransaction<Int> { dao.deleteAdapter.handle(card) })
        assertEquals(emptyList<List<String>>(), rows(dao.database, byId, card.id))
    }

    @Test
    fun collectRowIsInsertedReadUpdatedAndDeletedAndToolRowsGoTogether() = io {
        val dao = ToolHolder.appDatabase.collectDao()
        // Clears any 1001 rows left from an earlier run, so .single() below sees only this insert.
        dao.deleteByToolId(1001)
        dao.insert(Collect(1001, "Solid colour", "one colour image"))
        val all = "SELECT * FROM collect WHERE tool_id = ?"
        val row = rows(dao.db, all, 1001).single()
        assertEquals(listOf("1001", "Solid colour", "one colour image"), row.take(3))

        // The generated id is the fourth column, and copying it in makes the update and delete
        // target the inserted row.
        val collect = Collect(1001, "Solid", "image").apply { id = row[3].toLong() }
        dao.db.runInTransaction<Int> { dao.updateAdapter.handle(collect) }
        assertEquals(listOf("1001", "Solid", "image", row[3]), rows(dao.db, all, 1001).single())
        dao.delete(collect)
        assertEquals(0, rows(dao.db, all, 1001).size)

        dao.insert(Collect(1002, "Round", "a"))
        dao.insert(Collect(1002, "Round", "b"))
        dao.insert(Collect(1003, "Compress", "c"))
        // deleteByToolId removes every row with that tool id and returns the count: 2 for 1002,
        // then 1 for 1003.
        assertEquals(2, dao.deleteByToolId(1002))
        assertEquals(0, rows(dao.db, all, 1002).size)
        assertEquals(1, dao.deleteByToolId(1003))
    }

    @Test
    fun overtimeIsInsertedReadNewestFirstUpdatedAndDeleted() = io {
        val dao = ToolHolder.database.overtimeDao()
        val march = Overtime(90, 1_710_000_000_000L, "release")
        val may = Overtime(30, 1_715_000_000_000L, "")
        // The id returned by insertAndReturnId is kept in each object's timestamp field, and the
        // update, the delete and the by-id query all rely on it.
        for (o in listOf(march, may)) o.timestamp = dao.database.runInTransaction<Long> { dao.insertAdapter.insertAndReturnId(o) }
        // The range 1709000000000..1716000000000 covers both rows. DESC puts the 1715000000000 row
        // first, and the columns are date, duration, note, id.
        val range = "SELECT * FROM overtime_record WHERE overtime_date >= ? AND overtime_date <= ? ORDER BY overtime_date DESC"
        assertEquals(listOf(listOf("1715000000000", "30", "", "${may.timestamp}"), listOf("1710000000000", "90", "release", "${march.timestamp}")),
            rows(dao.database, range, 1_709_000_000_000L, 1_716_000_000_000L))

        march.duration = 120
        dao.database.runInTransaction<Int> { dao.updateAdapter.handle(march) }
        // Duration is the second column, so "120" there shows that the update reached the march
        // row.
        assertEquals("120", rows(dao.database, "SELECT * FROM overtime_record WHERE id == ?", march.timestamp).single()[1])

        dao.delete(march)
        dao.delete(may)
        // With both rows deleted, the same range returns no row at all.
        assertNull(rows(dao.database, range, 1_709_000_000_000L, 1_716_000_000_000L).firstOrNull())
    }
}
