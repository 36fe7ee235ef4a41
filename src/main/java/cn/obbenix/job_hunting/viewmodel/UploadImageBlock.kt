package cn.obbenix.job_hunting.viewmodel

import utils.ToastUtils
import eventbus.AppEventBus

class UploadImageBlock(private val model: WorkerCardViewModel, private val path: String,private val oosPath: String) {
    suspend operator fun invoke() {
        // With a null repository, this success path posts null. The failure path also calls
        // hideLoading.
        runCatching {
            model.remoteRepository?.uploadImage(path, oosPath) {}
        }.onSuccess {imgUrl->
            AppEventBus.get<String?>("uploadImg").post(imgUrl)
            model.hideLoading()
        }.onFailure {
            ToastUtils.show("上传失败")
            model.hideLoading()
        }
    }
}
