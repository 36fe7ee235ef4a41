/*
 * Runs the worker card screen's data loading and saving on an Orbit container. Each public call
 * starts an intent that runs a repository request as a flow. The flow either posts its result as a
 * side effect or reduces it into WorkerCardState. An ErrorResponse failure becomes a ShowMessage
 * event, usually followed by PageState(2); other failures end the flow without any event. The
 * repository and the OSS service are created lazily on first use and shared by all intents.
 * Project types, JSON loading, uploads and saves are handed to separate blocks that receive this
 * view model, and saveWorkerCard turns a null personInfo into an empty map and a null saveType
 * into "".
 */
package cn.obbenix.job_hunting.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.obbenix.base.BaseViewModel
import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.job_hunting.pojo.Certifications
import cn.obbenix.job_hunting.pojo.DictionaryBeans
import cn.obbenix.job_hunting.pojo.ProjectExperiences
import cn.obbenix.job_hunting.pojo.SearchInformation
import cn.obbenix.job_hunting.repositories.RecruitRepository
import cn.obbenix.oss_services.OssEngineService
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.requestFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import cn.obbenix.job_hunting.contract.WorkerCardContract.WorkerCardEffect as WorkerCardSideEffect
import cn.obbenix.job_hunting.contract.WorkerCardContract.WorkerCardState

class WorkerCardViewModel : RequestHost<WorkerCardState, WorkerCardSideEffect>,
    ContainerHost<WorkerCardState, WorkerCardSideEffect>,
    BaseViewModel() {

    /**
     * Built on first use, then reused by every later request.
     */
    internal val recruitRepository by lazy {
        RecruitRepository()
    }

    /**
     * Starts from a default WorkerCardState; each reduce below copies it and changes only the
     * fields it names.
     */
    override val container = container<WorkerCardState, WorkerCardSideEffect>(WorkerCardState())

    /**
     * The service lookup waits until remoteRepository is first read; after that the lazy value is
     * returned without a new lookup.
     */
    private val remoteRepositoryLazy = lazy { ServiceLocator.getInstance().getService(OssEngineService::class.java) }

    internal val remoteRepository get() = remoteRepositoryLazy.value

    var loading: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Prints the stack trace of every failure, but only an ErrorResponse produces events.
     */
    fun fetchSupport() = intent {
        request { recruitRepository.getSupport() }
            .catch { e ->
                e.printStackTrace()
                if (e !is ErrorResponse) return@catch
                postSideEffect(WorkerCardSideEffect.ShowMessage(e.message ?: ""))
                postSideEffect(WorkerCardSideEffect.PageState(2))
            }
            .collect { value ->
                postSideEffect(WorkerCardSideEffect.Support(value))
            }
    }

    fun fetchDictionaries(keys: String) = intent {
        // 获取招聘基础信息
        request { recruitRepository.getDictionaries(keys) }
            .catch { e ->
                if (e !is ErrorResponse) return@catch
                postSideEffect(WorkerCardSideEffect.ShowMessage(e.message ?: ""))
                postSideEffect(WorkerCardSideEffect.PageState(2))
            }
            .collect { postTypes ->
                reduce {
                    state.copy(
                        dictionaries = postTypes
                    )
                }
            }
    }

    fun fetchConditions(from: String) = intent {
        request {
            // The checks are case-sensitive and run in order, so a from of "TeamJob" matches "Job"
            // first and loads job conditions; a value with neither word falls back to
            // getConditions.
            when {
                from.contains("Job") ->
                    recruitRepository.getJobConditions()

                from.contains("Team") ->
                    recruitRepository.getTeamConditions()

                else -> {
                    recruitRepository.getConditions()
                }
            }
        }
            .catch { e ->
                e.printStackTrace()
                if (e !is ErrorResponse) return@catch
                postSideEffect(WorkerCardSideEffect.ShowMessage(e.message ?: ""))
                postSideEffect(WorkerCardSideEffect.PageState(2))
            }
            .collect { list ->
                postSideEffect(WorkerCardSideEffect.PageState(0))
                // Each emitted list goes out as a pair, PageState(0) and then Conditions, so the
                // page state is set before the list arrives.
                postSideEffect(WorkerCardSideEffect.Conditions(list))
            }
    }

    /**
     * Loads the filter conditions of the list named by from and marks the picks held in json.
     */
    fun loadFromJson(json: String?, from: String) = intent { LoadFillrateIntent(from, this@WorkerCardViewModel, json)(this) }

    fun loadByName(name: String) = intent {
        requestFlow { recruitRepository.queryByName(name) }
            .catch {
                // Only server-side errors are reported to the user
                if(it is ErrorResponse){
                    // An ErrorResponse with no message still posts an empty toast, followed by
                    // PageState(2).
                    postSideEffect(WorkerCardSideEffect.ShowMessage(it.message ?: ""))
                    postSideEffect(WorkerCardSideEffect.PageState(2))
                }
            }
            .collect {
                postSideEffect(WorkerCardSideEffect.CardData(it))
            }
    }


    /**
     * Uses queryWorkerCard with no id, while loadById passes one; loadByName and both of these end
     * in the same CardData event.
     */
    fun refreshData() =
        intent {
            requestFlow { recruitRepository.queryWorkerCard() }
                .catch {
                    if(it is ErrorResponse){
                        postSideEffect(WorkerCardSideEffect.ShowMessage(it.message ?: ""))
                        postSideEffect(WorkerCardSideEffect.PageState(2))
                    }
                }
                .collect {
                    postSideEffect(WorkerCardSideEffect.CardData(it))
                }
        }

    fun loadById(id: String) = intent {
        requestFlow { recruitRepository.queryWorkerCard(id) }
            .catch {
                if(it is ErrorResponse){
                    postSideEffect(WorkerCardSideEffect.ShowMessage(it.message ?: ""))
                    postSideEffect(WorkerCardSideEffect.PageState(2))
                }
            }
            .collect {
                postSideEffect(WorkerCardSideEffect.CardData(it))
            }
    }

    fun loadByKeys(keys: String) = intent {
        // Calls the same endpoint as fetchDictionaries but keeps only the entry for keys. For
        // example, a result of {"k": ["A", "B"]} for keys "k" sets items to
        // [DictionaryBeans("A","A"), DictionaryBeans("B","B")]; if the result has no entry for
        // keys, items becomes null.
        requestFlow { recruitRepository.getDictionaries(keys) }
            .catch {
                if(it is ErrorResponse){
                    postSideEffect(WorkerCardSideEffect.ShowMessage(it.message ?: ""))
                    postSideEffect(WorkerCardSideEffect.PageState(2))
                }
            }
            .collect {
                // The options of the key, each one its own text and code.
                reduce { state.copy(items = it[keys]?.map { option -> DictionaryBeans(option, option) }) }
            }
    }

    fun fetchProjectTypes() = intent {
        // The fetch, error and collect steps are separate objects; the fetcher gets the view
        // model, while the error handler and collector get the intent scope so they can post or
        // reduce.
        requestFlow(ProjectTypeFetcher(this@WorkerCardViewModel)).catch(ProjectTypeErrorHandler(this)).collect(ProjectTypeCollector(this))
    }

    /** Removes a project of the card; the editor closes once it is gone. */
    fun deleteProjectExperience(id: String) = intent {
        // Unlike the loads, a failure here posts only the message and no PageState; FinishEvent is
        // posted once for each value the flow emits.
        requestFlow { recruitRepository.deleteProjectExperience(id) }
            .catch { if (it is ErrorResponse) postSideEffect(WorkerCardSideEffect.ShowMessage(it.message ?: "")) }
            .collect { postSideEffect(WorkerCardSideEffect.FinishEvent) }
    }

    /**
     * The intent returns as soon as the launch is made; the upload keeps running until it ends or
     * the view model is cleared.
     */
    fun uploadFile(path : String,oosPath:String) =
        intent {
            // The upload runs in the view model scope, outside the intent
            viewModelScope.launch {
                // The uploaded picture's address goes out as the "uploadImg" event.
                UploadImageBlock(this@WorkerCardViewModel, path, oosPath)()
            }
        }

    /**
     * Every argument defaults to null and is passed unchanged, so callers send only the sections
     * they changed. The back-end's code for the save comes back as SaveResult.
     */
    fun saveWorkerCard(
        certifications: Certifications? = null,
        huntInfo: SearchInformation? = null,
        personInfo: Map<String, Any>? = null,
        projectExperience: ProjectExperiences? = null,
        saveType: String? = null
    ) =
        intent { SaveCardIntentBlock(certifications, huntInfo, personInfo ?: emptyMap(), projectExperience, saveType ?: "", this@WorkerCardViewModel)(this) }
}
