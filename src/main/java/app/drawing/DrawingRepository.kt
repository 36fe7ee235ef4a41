/*
 * Reads, upserts and deletes DrawingData rows in one lazily opened Realm. When the user service
 * supplies a person id, most queries are limited to that person's rows; without one, they match
 * every row for the key. The user service and the Realm are each resolved on first use and reused
 * afterwards. The two upserts always filter on personId and pass the id as is, even when it is
 * null. The two token methods delete the matched rows inside a write transaction and return those
 * rows' viewToken values.
 */
package app.drawing

import cn.obbenix.common.drawingmanager.db.DrawingData
import cn.obbenix.services.ServiceLocator
import cn.obbenix.user_services.services.UserManagerService
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.query.RealmResults

object DrawingRepository {

    /**
     * Resolved from ServiceLocator on first access only; a null result is cached as well, so later
     * calls keep returning null.
     */
    private val userServiceLazy: Lazy<UserManagerService?> = lazy {
        createUserService()
    }

    /**
     * Opened once through DrawingDbProvider on first access and shared by every later call; lazy
     * is synchronized by default, so concurrent first calls still open a single Realm.
     */
    private val databaseLazy: Lazy<Realm> = lazy {
        createDatabase()
    }

    fun getUserService(): UserManagerService? {
        return userServiceLazy.value
    }

    fun getDatabase(): Realm {
        return databaseLazy.value
    }

    private fun createUserService(): UserManagerService? {
        return ServiceLocator.getInstance().getService(UserManagerService::class.java)
    }

    private fun createDatabase(): Realm {
        return DrawingDbProvider.getDatabase()
    }

    /**
     * Returns the first matching row owned by the current person, or any person's row when no
     * person id is available; returns null when nothing matches.
     */
    suspend fun findDrawing(viewToken: String): DrawingData? {
        val personId = getUserService()?.getPersonId()
        return if (personId != null) {
            getDatabase().query(
                DrawingData::class,
                "viewToken = $0 and personId = $1",
                viewToken, personId
            ).first().find() as DrawingData?
        } else {
            getDatabase().query(
                DrawingData::class,
                "viewToken = $0",
                viewToken
            ).first().find() as DrawingData?
        }
    }

    /**
     * isAll drops the person filter even when a person id exists. For example, a token saved only
     * by person 7 gives false for person 8 by default, but true with isAll.
     */
    suspend fun hasDrawing(viewToken: String, isAll: Boolean = false): Boolean {
        val personId = getUserService()?.getPersonId()
        return if (personId != null && !isAll) {
            (getDatabase().query(
                DrawingData::class,
                "viewToken = $0 and personId = $1",
                viewToken, personId
            ).count().find() as Number).toLong() > 0
        } else {
            (getDatabase().query(
                DrawingData::class,
                "viewToken = $0",
                viewToken
            ).count().find() as Number).toLong() > 0
        }
    }

    /**
     * TRUEPREDICATE matches every DrawingData row when no person id is available.
     */
    suspend fun queryAll(): RealmResults<DrawingData> {
        val personId = getUserService()?.getPersonId()
        return if (personId == null) {
            getDatabase().query(DrawingData::class, "TRUEPREDICATE").find()
        } else {
            getDatabase().query(
                DrawingData::class,
                "personId = $0",
                personId
            ).find()
        }
    }

    /**
     * 根据projectId查询图纸列表  或  查询全部图纸列表
     */
    suspend fun queryByProjectIdOrAll(projectId: Long? = null): RealmResults<DrawingData> {
        // A null projectId delegates to queryAll, so the same person-scoping rules apply.
        return if (projectId == null) {
            queryAll()
        } else {
            val personId = getUserService()?.getPersonId()
            if (personId == null) {
                getDatabase().query(
                    DrawingData::class,
                    "projectId = $0",
                    projectId
                ).find()
            } else {
                getDatabase().query(
                    DrawingData::class,
                    "projectId = $0 AND personId = $1",
                    projectId, personId
                ).find()
            }
        }
    }

    /**
     * 查询指定viewToken的Token
     */
    suspend fun getTokensByViewToken(viewToken: String): List<String> {
        // Runs inside a write transaction because the helper deletes the matched rows; the
        // transaction commits when the block returns.
        return getDatabase().write() { queryTokensByViewToken(viewToken, tx = this) }
    }

    /**
     * Every returned string equals viewToken, one entry per deleted row, so the list size is the
     * number of rows removed.
     */
    private fun queryTokensByViewToken(viewToken: String, tx: MutableRealm): List<String> {
        val personId = getUserService()?.getPersonId()
        val list = if (personId == null) {
            tx.query(DrawingData::class, "viewToken = $0", viewToken).find()
        } else {
            tx.query(DrawingData::class, "viewToken = $0 and personId = $1", viewToken, personId).find()
        }
        // Tokens are taken from the rows before the rows are handed to tx.delete; keep this order.
        val tokens = list.map { it.viewToken }
        tx.delete(list)
        return tokens
    }

    /**
     * 查询指定projectId的Token
     */
    suspend fun getTokensByProject(projectId: Long): List<String> {
        // Deletes every row of the project, scoped to the current person when known, and returns
        // the deleted rows' viewToken values.
        return getDatabase().write() { queryTokensByProject(projectId, tx = this) }
    }

    private fun queryTokensByProject(projectId: Long, tx: MutableRealm): List<String> {
        val personId = getUserService()?.getPersonId()
        val list = if (personId == null) {
            tx.query(DrawingData::class, "projectId = $0", projectId).find()
        } else {
            tx.query(
                DrawingData::class,
                "projectId = $0 AND personId = $1",
                projectId,
                personId
            ).find()
        }
        // Same order as queryTokensByViewToken: map first, then tx.delete.
        val tokens = list.map { it.viewToken }
        tx.delete(list)
        return tokens
    }

    /**
     * 保存或更新DrawingData
     */
    suspend fun saveDrawing(drawingData: DrawingData):DrawingData {
        // Returns the object that copyToRealm yields inside the transaction.
        return getDatabase().write() { upsertDrawing(drawingData, this) }
    }

    /**
     * Looks up the current person's row with the same viewToken. If one exists, only the incoming
     * non-null fields are copied onto it, so null fields never erase stored values. Otherwise the
     * incoming object is inserted.
     */
    private fun upsertDrawing(drawingData: DrawingData, tx: MutableRealm): DrawingData {
        val localData = tx.query(
            DrawingData::class,
            "viewToken = $0 AND personId = $1",
            drawingData.viewToken,
            getUserService()?.getPersonId()
        ).first().find() as DrawingData?
        return if (localData != null) {
            drawingData.projectId?.let { localData.projectId = it }
            drawingData.projectName?.let { localData.projectName = it }
            drawingData.drawingId?.let { localData.drawingId = it }
            drawingData.drawingName?.let { localData.drawingName = it }
            drawingData.drawingType?.let { localData.drawingType = it.toInt() }
            drawingData.updateTime?.let { localData.updateTime = it }
            drawingData.drawingUrl?.let { localData.drawingUrl = it }
            drawingData.drawingFrame?.let { localData.drawingFrame = it }
            tx.copyToRealm(localData, UpdatePolicy.ALL)
        } else {
            // Overwrites the caller's personId on the passed object (possibly with null) before
            // inserting it, so the row always belongs to the current person.
            drawingData.personId = getUserService()?.getPersonId()
            tx.copyToRealm(drawingData, UpdatePolicy.ALL)
        }
    }

    suspend fun saveDrawingFrame(drawingData: DrawingData, drawingFrame: String):DrawingData {
        return getDatabase().write() { upsertDrawingFrame(drawingData, drawingFrame, this) }
    }

    private fun upsertDrawingFrame(
        drawingData: DrawingData,
        drawingFrame: String,
        tx: MutableRealm
    ): DrawingData {
        val localData = tx.query(
            DrawingData::class,
            "viewToken = $0 AND personId = $1",
            drawingData.viewToken,
            getUserService()?.getPersonId()
        ).first().find() as DrawingData?
        return if (localData != null) {
            // Only the frame changes; the other stored fields keep their values.
            localData.drawingFrame = drawingFrame
            tx.copyToRealm(localData, UpdatePolicy.ALL)
        } else {
            drawingData.personId = getUserService()?.getPersonId()
            tx.copyToRealm(
                drawingData,
                UpdatePolicy.ALL
            )
        }
    }

}
