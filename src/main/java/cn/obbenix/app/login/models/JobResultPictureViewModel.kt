package cn.obbenix.app.login.models

import androidx.lifecycle.ViewModel
import cn.obbenix.app.login.contract.JobResultPictureContract.Effect
import cn.obbenix.app.login.contract.JobResultPictureContract.State
import cn.obbenix.app.login.pojo.PictureBean
import cn.obbenix.oss_services.OssEngineService
import cn.obbenix.services.ServiceLocator
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

/** The pictures of past work: those kept before ([handlePictures] with init), added, removed and uploaded. */
class JobResultPictureViewModel : ContainerHost<State, Effect>, ViewModel() {
    override val container = container<State, Effect>(State())

    fun handlePictures(init: Boolean = false, pictures: List<String>? = null, paths: List<String>? = null) = intent {
        reduce {
            if (init) State(pictures.orEmpty().map { PictureBean(url = it) })
            else state.copy(pictures = state.pictures + paths.orEmpty().map { PictureBean(path = it) })
        }
    }

    fun removePicture(bean: PictureBean) = intent {
        reduce { state.copy(pictures = state.pictures - bean) }
    }

    fun uploadPictures() = intent {
        postSideEffect(Effect.ShowLoading)
        val oss = ServiceLocator.getInstance().getService(OssEngineService::class.java)
        val urls = runCatching {
            state.pictures.map { it.url ?: oss?.uploadImage(it.path.orEmpty(), "job") {} ?: error("上传失败") }
        }
        postSideEffect(Effect.HideLoading)
        urls.onSuccess { postSideEffect(Effect.UploadSuccess(it)) }.onFailure { postSideEffect(Effect.ShowToast(it.message ?: "上传失败")) }
    }
}
