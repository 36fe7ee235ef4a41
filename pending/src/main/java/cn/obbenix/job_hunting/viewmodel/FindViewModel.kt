/*
 * Base class for Orbit MVI view models that show paged job lists. It first loads the user's
 * professions, reading the MMKV cache and then the remote copy, which wins when it is not null.
 * Next it builds a request body from the chosen profession, the location, extra query params and
 * the searchAfter cursor, and asks the subclass to fetch one page. Each non-empty page is cached
 * under a key built from list type, profession, cursor and user id. An empty page is replaced by
 * the cached page for the same key. Results, errors and browse counts are handed to subclass
 * callbacks together with the intent's SimpleSyntax.
 */
package cn.obbenix.job_hunting.viewmodel

import cn.obbenix.base.BaseViewModel
import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.base.pojo.get
import cn.obbenix.job_hunting.pojo.FindJobWrapper
import cn.obbenix.job_hunting.pojo.RequestLocation
import cn.obbenix.job_hunting.repositories.RecruitRepository
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.requestFlow
import cn.obbenix.user_services.pojo.BrowseRecordCountBean
import com.squareup.moshi.Types
import com.tencent.mmkv.MMKV
import json.JsonProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.intent
import service.PendingService
import service.WorkbenchService

/**
 * 找工作列表 ViewModel 抽象基类。
 * 提供职业数据加载、列表分页请求逻辑。
 *
 * @param T 列表项类型
 * @param STATE Orbit mvi View 状态
 * @param EFFECT Orbit mvi 副作用
 */
abstract class FindViewModel<T, STATE : Any, EFFECT : Any> : BaseViewModel(), ContainerHost<STATE, EFFECT> {

    protected val repository by lazy {
        RecruitRepository()
    }

    /**
     * Holds cached pages, written under buildListCacheKey and read by loadCachedList with the same
     * key format.
     */
    protected val listStore by lazy {
        MMKV.mmkvWithID("listData")
    }

    /**
     * May be null; every key built from it then contains the text "null" where the user id would
     * be.
     */
    val userInfoService by lazy {
        ServiceLocator.RouterHolder.router().service(PendingService::class.java)
    }

    /**
     * Stores both the cached profession list and the chosen profession id, each keyed by list type
     * and user id.
     */
    private val workCategoryStore by lazy {
        MMKV.mmkvWithID("findJobWorkCategory")
    }

    /**
     * Makes the writes to searchAfter in clearSearchAfter and in the page-mapping step run one at
     * a time.
     */
    private val mutex by lazy { Mutex() }

    private val browseRecordService by lazy {
        ServiceLocator.RouterHolder.router().service(WorkbenchService::class.java)
    }

    /**
     * 列表类型，参与缓存 key 及请求参数的构建。
     */
    abstract fun getListType(): Int

    /**
     * 职业保存完成。
     */
    abstract suspend fun onProfessionsChanged(syntax: SimpleSyntax<STATE, EFFECT>)

    /**
     * 列表翻页游标。
     * 由 [loadJobs] 系列方法控制写入/清除。
     */
    var searchAfter: String? = null

    /**
     * 从本地缓存加载职业列表。
     */
    fun cachedProfessions(): Flow<List<Map<String, Any?>>> {
        return flow {
            // A missing key leaves list null, so the flow emits an empty list rather than nothing.
            val cachedStr = workCategoryStore.decodeString("cacheProfessions_${getListType()}_${userInfoService?.userId}")
            var list: List<Map<String, Any?>>? = null
            if (cachedStr != null) {
                // The parameterized List<Map> type makes each element decode as a map; a parse
                // error is caught below and also emits an empty list.
                val adapter = JsonProvider.moshi()
                    .adapter<List<Map<String, Any?>>>(Types.newParameterizedType(List::class.java, Map::class.java))
                list = adapter.fromJson(cachedStr)
            }
            emit(list ?: emptyList())
        }.catch { emit(emptyList()) }
    }

    /**
     * 提交职业列表，成功后写入本地缓存。
     */
    fun selectProfession(index: Int, professions: List<Map<String, Any?>>?): Job = intent {
        // The index is sent as "type", and professions may be null.
        val params = mapOf("type" to index, "professions" to professions)
        // The cache is written and the subclass notified only for successful emissions; on error
        // the exception is printed and neither step runs.
        requestFlow { repository.saveProfessions(params) }
            .catch { it.printStackTrace() }
            .collect {
                saveProfessionCache(professions)
                onProfessionsChanged(this@intent)
            }
    }

    /**
     * 保存当前选择的职业，未选择时记为 -2。
     */
    fun saveChoiceProfession(profession: Pair<Int?, String?>) {
        // A null id is stored as -2, the same value requestJobs uses as its default and filters
        // out.
        workCategoryStore.encode(
            "currentChoiceProfessionId_${getListType()}_${userInfoService?.userId}",
            profession.first ?: -2
        )
    }

    /**
     * 加载职业列表：先读本地缓存，再请求远程，远程有数据时写入缓存并替代缓存数据。
     */
    protected fun observeProfessions(index: Int): Flow<List<Pair<Int?, String?>>> {
        // A remote failure becomes null and falls back to the cache. A non-null empty remote list
        // is not cached but is still returned in place of the cached list. Entries without a
        // numeric id or a string name map to null in the pair.
        return cachedProfessions()
            .map { cached ->
                val remote = try {
                    @Suppress("UNCHECKED_CAST")
                    repository.loadProfessions(index == 1).get() as List<Map<String, Any?>>?
                } catch (e: Exception) {
                    null
                }
                if (!remote.isNullOrEmpty()) {
                    saveProfessionCache(remote)
                }
                remote ?: cached
            }
            .catch { emit(emptyList()) }
            .map { professions ->
                professions.map { Pair((it["id"] as? Number)?.toInt(), it["name"] as? String) }
            }
    }

    /** 拉取列表，子类实现各自的请求分发。 */
    abstract suspend fun fetchRemoteJobs(params: Map<String, Any?>): HttpResponse<FindJobWrapper<T>>

    private fun saveProfessionCache(professions: List<Map<String, Any?>>?) {
        workCategoryStore.encode(
            "cacheProfessions_${getListType()}_${userInfoService?.userId}",
            professions?.let { JsonProvider.moshi().adapter(List::class.java).toJson(it) }
        )
    }

    /**
     * Used only for refreshes, so the next request carries no cursor.
     */
    private suspend fun clearSearchAfter() {
        mutex.withLock { searchAfter = null }
    }

    /**
     * Same as loadJobsAsync, but the returned Job is discarded.
     */
    fun loadJobs(requestLocation: RequestLocation?, needClearSearchAfter: Boolean, queryParams: Map<String, Any?>?) {
        loadJobsAsync(requestLocation, needClearSearchAfter, queryParams)
    }

    /**
     * 组合加载职业 + 远程列表，通过 Flow 回调更新 STATE。
     */
    fun loadJobsAsync(requestLocation: RequestLocation?, needClearSearchAfter: Boolean, queryParams: Map<String, Any?>?): Job = intent {
        // cachedProfessions emits once and each map is one-to-one, so in the normal case
        // requestJobs runs once per call.
        observeProfessions(getListType())
            .flatMapConcat { professions ->
                onProfessionsLoaded(this@intent, professions)

                // Clearing happens before requestJobs reads the cursor, so a refresh requests the
                // first page and caches it under a null cursor.
                if (needClearSearchAfter) {
                    clearSearchAfter()
                }

                // Professions without an id are dropped before matching against the chosen id.
                @Suppress("UNCHECKED_CAST")
                requestJobs(
                    professions.mapNotNull { it.first },
                    requestLocation,
                    queryParams as? MutableMap<String, Any?>
                )
            }
            .catch {
                // needClearSearchAfter lets the subclass tell a failed refresh from a failed next
                // page.
                it.printStackTrace()
                onLoadError(this@intent, it, needClearSearchAfter)
            }
            .collect {
                // needClearSearchAfter arrives as isRefresh.
                onProfessionList(this@intent, it, needClearSearchAfter)
            }
    }

    abstract suspend fun onProfessionsLoaded(syntax: SimpleSyntax<STATE, EFFECT>, professions: List<Pair<Int?, String?>>)

    abstract suspend fun onLoadError(syntax: SimpleSyntax<STATE, EFFECT>, error: Throwable, needClearSearchAfter: Boolean)

    /**
     * 处理远程列表。
     */
    open suspend fun onProfessionList(
        syntax: SimpleSyntax<STATE, EFFECT>,
        list: List<T>?,
        isRefresh: Boolean,
    ) {
    }

    /**
     * 构建带 searchAfter + cityCode 的请求参数并请求列表，
     * 有数据时写入本地缓存，否则读取本地缓存。
     */
    private fun requestJobs(
        professionIds: List<Int>,
        requestLocation: RequestLocation?,
        queryParams: MutableMap<String, Any?>?,
    ): Flow<List<T>> {
        // -2 is the default when no profession has been chosen.
        return requestFlow {
            val currentId = workCategoryStore
                .decodeInt("currentChoiceProfessionId_${getListType()}_${userInfoService?.userId}", -2)
            // The chosen id is sent only if it appears in the loaded list. For example, with ids
            // [3, 5] and stored 5, professionId is 5. With stored 7 or -2 it is null, and the body
            // holds only pageSize 20.
            val professionId = professionIds.filter { it != -2 }.firstOrNull { it == currentId }
            val body: MutableMap<String, Any?> = if (professionId != null) {
                // List type 0 sends a single professionId; other types send professionIds as a
                // one-element list.
                if (getListType() == 0) {
                    mapOf<String, Any?>("professionId" to professionId, "pageSize" to 20)
                } else {
                    mapOf<String, Any?>("professionIds" to listOf(professionId), "pageSize" to 20)
                }
            } else {
                mapOf<String, Any?>("pageSize" to 20)
            }.toMutableMap()
            // Type 1 sends only cityCode, while other types also send lat and lng. Missing values
            // become 0 or 0.0.
            if (getListType() == 1) {
                if (requestLocation != null) {
                    body["cityCode"] = requestLocation.cityCode ?: 0
                }
            } else {
                if (requestLocation != null) {
                    body["cityCode"] = requestLocation.cityCode ?: 0
                    body["lat"] = requestLocation.lat ?: 0.0
                    body["lng"] = requestLocation.lng ?: 0.0
                }
            }
            // Query params are merged after the defaults, so they can override professionId,
            // pageSize or cityCode.
            if (queryParams != null) {
                body.putAll(queryParams)
            }
            // The cursor is applied last, so a searchAfter entry in queryParams is always
            // overwritten or removed.
            val searchAfter = this@FindViewModel.searchAfter
            if (searchAfter != null) {
                body["searchAfter"] = searchAfter
            } else {
                body.remove("searchAfter")
            }

            fetchRemoteJobs(body)
        }.map { wrapper ->
            val data = wrapper?.data
            // The page is cached under the cursor it was requested with; the new cursor is
            // stored after the cache is written or read.
            val result = if (!data.isNullOrEmpty()) {
                // Null or empty data skips this write and returns the page cached under the same
                // key instead.
                listStore.encode(
                    buildListCacheKey(),
                    wrapper?.data?.let { JsonProvider.moshi().adapter(List::class.java).toJson(it) }
                )
                data
            } else {
                loadCachedList()
            }
            // The server's cursor replaces the old one even when null, so a null cursor makes the
            // next non-refresh request start from the first page.
            mutex.withLock {
                searchAfter = wrapper?.searchAfter
            }
            result
        }
    }

    /**
     * The key mirrors buildListCacheKey and uses the current searchAfter, so it must be read
     * before the cursor is advanced.
     */
    protected fun loadCachedList(): List<T> {
        val cachedStr = listStore.decodeString(
            "listCache_${getListType()}_${workCategoryStore.decodeInt("currentChoiceProfessionId_${getListType()}_${userInfoService?.userId}")}_${searchAfter}_${userInfoService?.userId}"
        )
        @Suppress("UNCHECKED_CAST")
        return cachedStr?.let {
            JsonProvider.moshi().adapter(List::class.java).fromJson(it) as List<T>?
        } ?: emptyList()
    }

    fun buildListCacheKey(): String {
        val type = getListType()
        val professionId = workCategoryStore.decodeInt("currentChoiceProfessionId_${getListType()}_${userInfoService?.userId}")
        val lastSearchAfter = searchAfter
        return "listCache_${type}_${professionId}_${lastSearchAfter}_${userInfoService?.userId}"
    }

    /**
     * 加载浏览记录数
     */
    fun loadBrowseRecordCount(): Job = intent {
        // Exceptions from the service and a missing service both yield null, so
        // onBrowseRecordCount receives null in those cases.
        val record = flow {
            val remote = try {
                browseRecordService?.fetchBrowseRecordCount()
            } catch (e: Exception) {
                null
            }
            emit(remote)
        }.catch {
            onBrowseRecordCount(this@intent, null)
        }
        record.collect {
            onBrowseRecordCount(this@intent, it)
        }
    }

    /**
     * 记录数加载。
     */
    open suspend fun onBrowseRecordCount(syntax: SimpleSyntax<STATE, EFFECT>, record: BrowseRecordCountBean?) {
    }

    companion object
}
