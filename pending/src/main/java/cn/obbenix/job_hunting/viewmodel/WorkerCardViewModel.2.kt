package cn.obbenix.job_hunting.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.obbenix.base.BaseViewModel
import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.job_hunting.pojo.Certifications
import cn.obbenix.job_hunting.pojo.ProjectExperiences
import cn.obbenix.job_hunting.pojo.SearchInformation
import cn.obbenix.job_hunting.repositories.RecruitRepository
import cn.obbenix.services.flowex.FlowEx
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import upload.FileService
import workercard.WorkerCardSideEffect
import workercard.WorkerCardState

class WorkerCardViewModel : BaseViewModel(), ContainerHost<WorkerCardState, WorkerCardSideEffect> {
    override val container: Container<WorkerCardState, WorkerCardSideEffect> = container(WorkerCardState())


    private fun provideRepository(): RecruitRepository = repositoryLazy.value

    private fun provideRemoteRepository(): FileService = remoteRepositoryLazy.value

    /**
     * Resolved on the first call, not when the view model is built.
     */
    private val repositoryLazy = lazy { service<RecruitRepository>() }

    private val remoteRepositoryLazy = lazy { service<FileService>() }

    var loading: MutableLiveData<Boolean> = MutableLiveData(false)

    fun loadFromJson(json : String?,from: String) = intent {
        // The fill rate is reduced into the current state before the card request starts, so it
        // shows before any card data arrives.
        val fillRate= scriptServiceLazy.value.asScriptService<FillRateUtils>().calculateFillRate(json)
        reduce {
            // If base_info is still null, the copy is null too, so the computed fill rate is
            // dropped and the state stays unchanged.
            var baseinfo =  state.base_info?.copy(user_info = state.base_info?.user_info?.copy(fill_rate = fillRate))
            state.copy(base_info = baseinfo)
        }
        // An empty from does not skip loading: it falls through to loadById with an empty id.
        if(from.isNotEmpty()){
            loadByName(from)
        }else{
            loadById("")
        }

    }

    val scriptServiceLazy = lazy { service<IJoyScriptService>() }

    fun loadByName(name: String) = intent {
        FlowEx.requestFlow { provideRepository().queryByName(name) }
            .catch {
                // Only server-side errors are reported to the user
                if(it is ErrorResponse){
                    // An ErrorResponse with no message still posts an empty toast, followed by
                    // ShowType(2).
                    postSideEffect(WorkerCardSideEffect.Toast(it.message ?: ""))
                    postSideEffect(WorkerCardSideEffect.ShowType(2))
                }
            }
            .collect {
                postSideEffect(WorkerCardSideEffect.CardData(it))
            }
    }


    fun refreshData() =
        intent {
            FlowEx.requestFlow { provideRepository().queryWorkerCard() }
                .catch {
                    if(it is ErrorResponse){
                        postSideEffect(WorkerCardSideEffect.Toast(it.message ?: ""))
                        postSideEffect(WorkerCardSideEffect.ShowType(2))
                    }
                }
                .collect {
                    // Loaded cards go out as a one-time side effect, not into the container state,
                    // so a new collector does not get them replayed.
                    postSideEffect(WorkerCardSideEffect.CardData(it))
                }
        }

    fun loadById(id: String) = intent {
        FlowEx.requestFlow { provideRepository().queryById(id) }
            .catch {
                if(it is ErrorResponse){
                    postSideEffect(WorkerCardSideEffect.Toast(it.message ?: ""))
                    postSideEffect(WorkerCardSideEffect.ShowType(2))
                }
            }
            .collect {
                postSideEffect(WorkerCardSideEffect.CardData(it))
            }
    }

    fun loadByKeys(keys: String) = intent {
        FlowEx.requestFlow { provideRepository().queryByKeys(keys) }
            .catch {
                if(it is ErrorResponse){
                    postSideEffect(WorkerCardSideEffect.Toast(it.message ?: ""))
                    postSideEffect(WorkerCardSideEffect.ShowType(2))
                }
            }
            .collect {
                postSideEffect(WorkerCardSideEffect.CardData(it))
            }
    }

    fun uploadFile(path : String,oosPath:String) =
        intent {
            // The upload runs in the view model scope, outside the intent
            viewModelScope.launch {
                // Success or failure of the upload is not observed, and no side effect is posted
                // for it.
                provideRemoteRepository().upload(path, oosPath)
            }
        }

    /**
     * Every argument defaults to null and is passed unchanged, so callers send only the sections
     * they changed. The reply is posted as CardData, the same as a load.
     */
    fun saveWorkerCard(
        certifications: Certifications? = null,
        huntInfo: SearchInformation? = null,
        personInfo: Map<String, Any>? = null,
        projectExperience: ProjectExperiences? = null,
        saveType: String? = null
    ) =
        intent {
            FlowEx.requestFlow {
                provideRepository().saveWorkerCard(certifications, huntInfo, personInfo, projectExperience, saveType)
            }
                .catch {
                    if(it is ErrorResponse){
                        postSideEffect(WorkerCardSideEffect.Toast(it.message ?: ""))
                        postSideEffect(WorkerCardSideEffect.ShowType(2))
                    }
                }
                .collect {
                    postSideEffect(WorkerCardSideEffect.CardData(it))
                }
        }

}
