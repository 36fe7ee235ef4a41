package cn.obbenix.job_hunting.viewmodel

import toast.ToastHelper
import event.EventHub

class UploadImageBlock(private val model: WorkerCardViewModel, private val path: String,private val oosPath: String) {
    suspend operator fun invoke() {
        // With a null repository, this success path posts null. The failure path does not call
        // hideLoading.
        runCatching {
            model.remoteRepository?.upload(path, oosPath)
        }.onSuccess {imgUrl->
            EventHub.with("uploadImg").post(imgUrl)
            model.hideLoading()
        }.onFailure {
            ToastHelper.show("上传失败")
        }
    }
}
