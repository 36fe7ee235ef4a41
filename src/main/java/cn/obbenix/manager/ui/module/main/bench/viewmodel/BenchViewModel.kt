/*
 * Loads the workbench screen and prepares its apps. getApps fetches the default project, the
 * project list and the app groups, then flattens them into one list of BenchMultiple rows (type 3
 * project, 1 group title, 2 app) and publishes it through LiveData. It then passes that list to
 * checkVersion, which downloads and unpacks every app row that needs loading in parallel and
 * reports each row's success or final failure by index. While those downloads run, isDownloading
 * makes getApps return early. setDefalutProject saves a chosen project and signals the result
 * through setState.
 */
package cn.obbenix.manager.ui.module.main.bench.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.obbenix.applets.module.AppletsUtils
import cn.obbenix.manager.model.api.AppsRepository
import cn.obbenix.manager.model.api.HomeRepository
import cn.obbenix.manager.model.pojo.BenchMultiple
import cn.obbenix.manager.model.pojo.WorkerProject
import cn.obbenix.manager.utils.downloadApps
import com.zenletor.core.ext.toJson
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.wrap
import com.zenletor.core.utils.JLog
import com.zenletor.core.viewmodel.BaseViewModel
import kotlin.coroutines.resume
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class BenchViewModel : BaseViewModel() {
    /**
     * A getter, so each access builds a new scope with its own Job on the main dispatcher;
     * launches made here are not tied to one another or to each other's cancellation.
     */
    private val downloadingScope get() = CoroutineScope(Dispatchers.Main + Job())
    /**
     * position receives the list index of a row whose app was unpacked, failPosition the index of
     * a row whose app failed its third attempt.
     */
    val position by lazy { MutableLiveData<Int>() }
    val failPosition by lazy { MutableLiveData<Int>() }
    private val appsRepository = AppsRepository()
    private val homeRepos = HomeRepository()

    private var isDownloading = false

    var listWorkerProject: MutableLiveData<List<WorkerProject>> = MutableLiveData()
    /**
     * Stays at -1 until a project list arrives with code 200; it becomes null if that response has
     * no data.
     */
    var projectCount: MutableLiveData<Int> = MutableLiveData(-1)
    /**
     * 0 at start, set to 1 once the default project is saved.
     */
    var setState: MutableLiveData<Int> = MutableLiveData(0)
    val listBenchMultiple = MutableLiveData<List<BenchMultiple>>()

    /**
     * 校验是否需要更新应用版本
     */
    private fun checkVersion(list: List<BenchMultiple>) {
        downloadingScope.launch {
            // Set inside the launched coroutine and cleared in finally, so it stays true until
            // every download task has ended or one has thrown.
            isDownloading = true
            try {
                coroutineScope {
                    val tasks = arrayListOf<Deferred<Unit>>()
                    // index counts title and project rows too, so it matches the row's position in
                    // listBenchMultiple.
                    list.forEachIndexed { index, bean ->
                        // item type 2: app entry
                        if (bean.itemType == 2 && bean.appItem?.isNeedLoad() == true) {
                            tasks.add(
                                async {
                                    // Retry counter: it starts at 1 and rises on each failed
                                    // attempt, and the loop ends on success or at 4. Failing three
                                    // times gives 2, 3, 4, so there are at most three attempts and
                                    // failPosition is posted on the third.
                                    var count = 1
                                    while (true) {
                                        val appFile =
                                            bean.appItem?.url?.downloadApps()
                                        // A null download is only logged; appFile?.let then yields
                                        // null, so the attempt counts as a failure.
                                        if (appFile == null) {
                                            JLog.d("下载失败，链接" + bean.appItem?.url)
                                        }
                                        val ifSuccess = appFile?.let { file ->
                                            file.path.releaseWgt(bean.appItem?.appId ?: "")
                                        }
                                        if (ifSuccess == true) {
                                            // LiveData value is set directly, which is allowed
                                            // because this scope runs on Dispatchers.Main.
                                            position.value = index
                                        } else {
                                            count+=1
                                            if (count == 4) {
                                                failPosition.value = index
                                            }
                                        }
                                        if(ifSuccess==true||count==4){
                                            break
                                        }
                                    }
                                }
                            )
                        }
                    }
                    // Inside coroutineScope, an exception from any task cancels the other tasks
                    // and reaches the catch below.
                    tasks.forEach { it.await() }
                }
            } catch (e: Exception) {
                toast(e)
                applyError()
            } finally {
                isDownloading = false
            }
        }
    }

    /**
     * 释放apps文件中的资源文件
     */
    private suspend fun String.releaseWgt(appId:String) = suspendCancellableCoroutine<Boolean> {
        // Suspends until AppletsUtils calls back: code 1 resumes with true, any other code with
        // false. On cancellation the handler only prints the cause.
        it.invokeOnCancellation { ex -> ex?.printStackTrace() }
        AppletsUtils.releaseWgtToRunPathFromPath(this) { i: Int, pArgs: Any? ->
            if (i == 1) {
                JLog.d("uniApp", "Wgt资源释放成功" + appId + ",pArgs=" + pArgs.toJson())
                // The existence and version lookups are only logged and do not affect the result.
                val existsApp = AppletsUtils.isExistsApp(appId)
                JLog.d("uniApp", existsApp.toString())
                val appVersionInfo = AppletsUtils.getAppVersionInfo(appId)
                JLog.d("uniApp", appVersionInfo.toString())
                it.resume(true)
            } else {
                JLog.d("uniApp", "Wgt资源释放失败" + appId + ",pArgs=" + pArgs.toJson())
                it.resume(false)
            }
        }
    }

    fun cancel() {}

    /**
     * 获取应用列表
     */
    fun getApps() {
        // Skips the refresh while downloads from an earlier load are running.
        if (isDownloading) return
        downloadingScope.launch {
            try {
                coroutineScope {
                    // Awaited before the two async requests start, so this call runs first and the
                    // other two run concurrently.
                    val defaultProject = homeRepos.getDefaultProject()
                    val list = async {
                        homeRepos.getProjectList()
                    }
                    val apps = async {
                        appsRepository.getApps()
                    }
                    val responseList = list.await()
                    val responseApp = apps.await()
                    if (responseList.code == 200) {
                        listWorkerProject.value = responseList.data
                        projectCount.value = responseList.data?.size
                    }
                    if (responseApp.code == 200 && responseApp.data != null) {
                        val benchLists = arrayListOf<BenchMultiple>()
                        // Row order is the project row if present, then for each group a title
                        // followed by its apps; groups with null or empty appItems add nothing. A
                        // project plus group A with two apps and an empty group B gives types 3,
                        // 1, 2, 2.
                        if (defaultProject.data != null) {
                            // item type 3: project entry
                            val multiple = BenchMultiple(3)
                            multiple.project = defaultProject.data
                            benchLists.add(multiple)
                        }
                        val list = responseApp.data
                        list!!.apps?.forEach {
                            if (!it.appItems.isNullOrEmpty()) {
                                // item type 1: group title
                                val titleMultiple = BenchMultiple(1)
                                titleMultiple.title = it.name ?: ""
                                benchLists.add(titleMultiple)
                                it.appItems?.forEach { appItems ->
                                    val multiple = BenchMultiple(2)
                                    multiple.appItem = appItems
                                    benchLists.add(multiple)
                                }
                            }
                        }
                        listBenchMultiple.value = benchLists
                        // Launches in its own scope, so applySuccess below does not wait for the
                        // downloads.
                        checkVersion(benchLists)
                    }
                }
                // Reached even when both responses had non-200 codes; only an exception leads to
                // applyError.
                applySuccess()
            } catch (e: Exception) {
                JLog.e(e.toString())
                toast(e.wrap().message)
                applyError()
            }
        }
    }

    /**
     * 设置默认项目
     */
    fun setDefalutProject(projId:String){
        downloadingScope.launch {
            try {
                val response =homeRepos.setDefaultProject(projId)
                // With a non-200 code, setState stays unchanged and neither applySuccess nor
                // applyError is called.
                if (response.code==200)
                {
                    setState.value=1
                    applySuccess()
                }
            }catch (e:Exception)
            {
                toast(e)
                applyError()
            }

        }
    }
}
