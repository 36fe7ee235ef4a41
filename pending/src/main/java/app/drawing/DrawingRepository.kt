package app.drawing

import cn.obbenix.common.drawingmanager.db.DrawingData
import cn.obbenix.services.ServiceLocator
import cn.obbenix.user_services.services.UserManagerService
import fq.c_2
import tp.g_2
import tp.i
import tp.k_2

/**
 * Queries are scoped to the current user's personId when one exists; with no personId they match
 * rows of every person.
 */
object DrawingRepository {

    /**
     * Kotlin lazy is synchronized by default, so the lookup runs once. A null result is cached
     * too, and later calls do not retry.
     */
    private val userServiceLazy: Lazy<UserManagerService?> = lazy {
        createUserService()
    }

    /**
     * Opened on first use and reused afterwards.
     */
    private val databaseLazy: Lazy<i> = lazy {
        createDatabase()
    }

    fun getUserService(): UserManagerService? {
        return userServiceLazy.value
    }

    fun getDatabase(): i {
        return databaseLazy.value
    }

    private fun createUserService(): UserManagerService? {
        return ServiceLocator.getInstance().getService(UserManagerService::class.java)
    }

    private fun createDatabase(): i {
        return DrawingDbProvider.getDatabase()
    }

    suspend fun findDrawing(viewToken: String): DrawingData? {
        // Without a personId the match is by viewToken alone, so any person's row may be returned.
        val personId = getUserService()?.getPersonId()
        return if (personId != null) {
            getDatabase().c(
                DrawingData::class,
                "viewToken = $0 and personId = $1",
                viewToken, personId
            ).first().b() as DrawingData?
        } else {
            getDatabase().c(
                DrawingData::class,
                "viewToken = $0",
                viewToken
            ).first().b() as DrawingData?
        }
    }

    /**
     * The count is read through Number, so any numeric result type compares with zero.
     */
    suspend fun hasDrawing(viewToken: String, isAll: Boolean = false): Boolean {
        val personId = getUserService()?.getPersonId()
        // isAll set to true drops the personId filter and counts rows of every person.
        return if (personId != null && !isAll) {
            (getDatabase().c(
                DrawingData::class,
                "viewToken = $0 and personId = $1",
                viewToken, personId
            ).count().b() as Number).toLong() > 0
        } else {
            (getDatabase().c(
                DrawingData::class,
                "viewToken = $0",
                viewToken
            ).count().b() as Number).toLong() > 0
        }
    }

    suspend fun queryAll(): c_2<DrawingData> {
        val personId = getUserService()?.getPersonId()
        return if (personId == null) {
            getDatabase().c(DrawingData::class, "TRUEPREDICATE").b()
        } else {
            getDatabase().c(
                DrawingData::class,
                "personId = $0",
                personId
            ).b()
        }
    }

    /**
     * 根据projectId查询图纸列表  或  查询全部图纸列表
     */
    suspend fun queryByProjectIdOrAll(projectId: Long? = null): c_2<DrawingData> {
        // A null projectId falls back to queryAll, which keeps its own personId scoping.
        return if (projectId == null) {
            queryAll()
        } else {
            val personId = getUserService()?.getPersonId()
            if (personId == null) {
                getDatabase().c(
                    DrawingData::class,
                    "projectId = $0",
                    projectId
                ).b()
            } else {
                getDatabase().c(
                    DrawingData::class,
                    "projectId = $0 AND personId = $1",
                    projectId, personId
                ).b()
            }
        }
    }

    /**
     * 查询指定viewToken的Token
     */
    suspend fun getTokensByViewToken(viewToken: String): List<String> {
        return getDatabase().A() { queryTokensByViewToken(viewToken, tx = this) }
    }

    private fun queryTokensByViewToken(viewToken: String, tx: g_2): List<String> {
        val personId = getUserService()?.getPersonId()
        val list = if (personId == null) {
            tx.c(DrawingData::class, "viewToken = $0", viewToken).b()
        } else {
            tx.c(DrawingData::class, "viewToken = $0 and personId = $1", viewToken, personId).b()
        }
        // Tokens are taken from the rows before the rows are handed to tx.i; keep this order.
        val tokens = list.map { it.viewToken }
        tx.i(list)
        return tokens
    }

    /**
     * 查询指定projectId的Token
     */
    suspend fun getTokensByProject(projectId: Long): List<String> {
        return getDatabase().A() { queryTokensByProject(projectId, tx = this) }
    }

    private fun queryTokensByProject(projectId: Long, tx: g_2): List<String> {
        val personId = getUserService()?.getPersonId()
        val list = if (personId == null) {
            tx.c(DrawingData::class, "projectId = $0", projectId).b()
        } else {
            tx.c(
                DrawingData::class,
                "projectId = $0 AND personId = $1",
                projectId,
                personId
            ).b()
        }
        // Same order as queryTokensByViewToken: map first, then tx.i.
        val tokens = list.map { it.viewToken }
        tx.i(list)
        return tokens
    }

    /**
     * 保存或更新DrawingData
     */
    suspend fun saveDrawing(drawingData: DrawingData):DrawingData {
        return getDatabase().A() { upsertDrawing(drawingData, this) }
    }

    /**
     * Matches on viewToken plus the current personId. Only non-null input fields overwrite the
     * stored row, so a null never clears a value.
     */
    private fun upsertDrawing(drawingData: DrawingData, tx: g_2): DrawingData {
        val localData = tx.c(
            DrawingData::class,
            "viewToken = $0 AND personId = $1",
            drawingData.viewToken,
            getUserService()?.getPersonId()
        ).first().b() as DrawingData?
        return if (localData != null) {
            drawingData.projectId?.let { localData.projectId = it }
            drawingData.projectName?.let { localData.projectName = it }
            drawingData.drawingId?.let { localData.drawingId = it }
            drawingData.drawingName?.let { localData.drawingName = it }
            // The stored drawingType takes an Int, so the value is converted here.
            drawingData.drawingType?.let { localData.drawingType = it.toInt() }
            drawingData.updateTime?.let { localData.updateTime = it }
            drawingData.drawingUrl?.let { localData.drawingUrl = it }
            drawingData.drawingFrame?.let { localData.drawingFrame = it }
            tx.y(localData, k_2.ALL)
        } else {
            // A new row is stamped with the current personId, replacing any personId the caller
            // set.
            drawingData.personId = getUserService()?.getPersonId()
            tx.y(drawingData, k_2.ALL)
        }
    }

    suspend fun saveDrawingFrame(drawingData: DrawingData, drawingFrame: String):DrawingData {
        return getDatabase().A() { upsertDrawingFrame(drawingData, drawingFrame, this) }
    }

    private fun upsertDrawingFrame(
        drawingData: DrawingData,
        drawingFrame: String,
        tx: g_2
    ): DrawingData {
        val localData = tx.c(
            DrawingData::class,
            "viewToken = $0 AND personId = $1",
            drawingData.viewToken,
            getUserService()?.getPersonId()
        ).first().b() as DrawingData?
        return if (localData != null) {
            // An existing row only has its frame replaced; its other fields stay as stored.
            localData.drawingFrame = drawingFrame
            tx.y(localData, k_2.ALL)
        } else {
            // A new row is saved from drawingData as passed, stamped with the current personId.
            drawingData.personId = getUserService()?.getPersonId()
            tx.y(
                drawingData,
                k_2.ALL
            )
        }
    }

}
