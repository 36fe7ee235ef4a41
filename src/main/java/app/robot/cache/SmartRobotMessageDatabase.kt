package app.robot.cache

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

internal class SmartRobotMessageDatabase(
    context: Context,
    databaseName: String
) : SQLiteOpenHelper(context.applicationContext, databaseName, null, DATABASE_VERSION) {

    init {
        // WAL mode creates -wal and -shm sidecar files, which is why the legacy migration also
        // moves those.
        setWriteAheadLoggingEnabled(true)
    }

    override fun onCreate(database: SQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE $TABLE_NAME (\n" +
                "    local_id INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                "    user_id INTEGER NOT NULL,\n" +
                "    message_id TEXT NOT NULL,\n" +
                "    created_at INTEGER NOT NULL,\n" +
                "    updated_at INTEGER NOT NULL,\n" +
                "    payload TEXT NOT NULL\n" +
                ")",
        )
        database.execSQL(
            "CREATE UNIQUE INDEX index_smart_robot_user_message\n" +
                "ON $TABLE_NAME (user_id, message_id)",
        )
        // This index matches both the user_id filter and the created_at, local_id ordering used by
        // query.
        database.execSQL(
            "CREATE INDEX index_smart_robot_user_time\n" +
                "ON $TABLE_NAME (user_id, created_at, local_id)",
        )
    }

    /**
     * Raising DATABASE_VERSION without adding a migration here makes opening an existing database
     * throw.
     */
    override fun onUpgrade(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        throw IllegalStateException("Missing smart robot database migration from $oldVersion to $newVersion")
    }

    fun queryLatest(userId: Long, limit: Int): List<SmartRobotMessageEntity> {
        return query(
            selection = "user_id = ?",
            selectionArgs = arrayOf(userId.toString()),
            limit = limit,
        )
    }

    fun queryBefore(
        userId: Long,
        beforeCreatedAt: Long,
        beforeLocalId: Long,
        limit: Int,
    ): List<SmartRobotMessageEntity> {
        // Keyset paging returns rows strictly older than the cursor, with local_id breaking ties
        // on equal timestamps. For example, after a page ending at (1000, 42), the next page
        // includes (1000, 41) and (999, 50) but not (1000, 42).
        return query(
            selection = "user_id = ? AND\n" +
                "(created_at < ? OR\n" +
                " (created_at = ? AND local_id < ?))",
            selectionArgs = arrayOf(
                userId.toString(),
                beforeCreatedAt.toString(),
                beforeCreatedAt.toString(),
                beforeLocalId.toString(),
            ),
            limit = limit,
        )
    }

    fun saveMessage(message: SmartRobotMessageEntity): Long {
        // Writes are serialized per instance, and each file has only one instance.
        return synchronized(this) {
            insertMessage(writableDatabase, message)
        }
    }

    fun saveMessages(messages: List<SmartRobotMessageEntity>): List<Long> {
        return synchronized(this) {
            val database = writableDatabase
            // All or nothing: if any insert throws, endTransaction runs without
            // setTransactionSuccessful and every insert rolls back. An empty list commits nothing
            // and returns an empty list.
            database.beginTransaction()
            try {
                val rowIds = messages.map { insertMessage(database, it) }
                database.setTransactionSuccessful()
                rowIds
            } finally {
                database.endTransaction()
            }
        }
    }

    fun deleteAll(): Int {
        return synchronized(this) {
            writableDatabase.delete(TABLE_NAME, null, null)
        }
    }

    private fun query(
        selection: String,
        selectionArgs: Array<String>,
        limit: Int,
    ): List<SmartRobotMessageEntity> {
        return synchronized(this) {
            readableDatabase.query(
                TABLE_NAME,
                COLUMNS,
                selection,
                selectionArgs,
                null,
                null,
                "created_at DESC, local_id DESC",
                limit.toString(),
            ).use { cursor ->
                val entities = ArrayList<SmartRobotMessageEntity>(cursor.count)
                while (cursor.moveToNext()) {
                    entities.add(cursor.readEntity())
                }
                entities
            }
        }
    }

    private fun insertMessage(
        database: SQLiteDatabase,
        message: SmartRobotMessageEntity,
    ): Long {
        val values = ContentValues().apply {
            // A localId of 0 or less is left out so AUTOINCREMENT assigns a new one.
            if (message.localId > 0L) put("local_id", message.localId)
            put("user_id", message.userId)
            put("message_id", message.messageId)
            put("created_at", message.createdAt)
            put("updated_at", message.updatedAt)
            put("payload", message.payload)
        }
        // REPLACE deletes any row with the same (user_id, message_id) before inserting. A resave
        // without a localId therefore gets a new local_id.
        val rowId = database.insertWithOnConflict(
            TABLE_NAME,
            null,
            values,
            SQLiteDatabase.CONFLICT_REPLACE,
        )
        // A return of -1 means the insert failed. Throwing here also rolls back saveMessages.
        if (rowId < 0L) {
            throw IllegalStateException("Unable to persist AI conversation message")
        }
        return rowId
    }

    private fun Cursor.readEntity(): SmartRobotMessageEntity {
        return SmartRobotMessageEntity(
            localId = getLong(getColumnIndexOrThrow("local_id")),
            userId = getLong(getColumnIndexOrThrow("user_id")),
            messageId = getString(getColumnIndexOrThrow("message_id")),
            createdAt = getLong(getColumnIndexOrThrow("created_at")),
            updatedAt = getLong(getColumnIndexOrThrow("updated_at")),
            payload = getString(getColumnIndexOrThrow("payload")),
        )
    }

    companion object {
        private const val DATABASE_VERSION = 1
        private const val TABLE_NAME = "smart_robot_messages"
        private val COLUMNS = arrayOf(
            "local_id",
            "user_id",
            "message_id",
            "created_at",
            "updated_at",
            "payload",
        )
        private val SIDECAR_SUFFIXES = listOf("-wal", "-shm", "-journal")

        private val instances = mutableMapOf<String, SmartRobotMessageDatabase>()

        private fun getDatabaseName(environment: SmartRobotEnvironment): String =
            "smart_robot_conversation_${environment.key}.db"

        fun getInstance(
            context: Context,
            environment: SmartRobotEnvironment,
        ): SmartRobotMessageDatabase {
            return synchronized(this) {
                val databaseName = getDatabaseName(environment)
                // The lock makes concurrent callers share one helper per file name, and runs the
                // migration at most once per name per process.
                instances.getOrPut(databaseName) {
                    val applicationContext = context.applicationContext
                    migrateLegacyDatabase(applicationContext, databaseName)
                    SmartRobotMessageDatabase(applicationContext, databaseName)
                }
            }
        }

        // Moves the pre-environment database file and its sidecar files to the per-environment name.
        private fun migrateLegacyDatabase(context: Context, targetDatabaseName: String) {
            val legacyDatabase = context.getDatabasePath("smart_robot_conversation.db")
            val targetDatabase = context.getDatabasePath(targetDatabaseName)
            // The migration never overwrites an existing target.
            if (!legacyDatabase.exists() || targetDatabase.exists()) return
            targetDatabase.parentFile?.mkdirs()
            // If the main file cannot be renamed, its sidecars stay where they are.
            if (!legacyDatabase.renameTo(targetDatabase)) return
            SIDECAR_SUFFIXES.forEach { suffix ->
                val legacyFile = context.getDatabasePath("smart_robot_conversation.db$suffix")
                if (legacyFile.exists()) {
                    legacyFile.renameTo(
                        context.getDatabasePath("$targetDatabaseName$suffix"),
                    )
                }
            }
        }
    }
}
