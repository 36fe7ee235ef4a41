/*
 * Runs a real-name verification flow. Face and ID-card photos are uploaded through OssUtil, with
 * each returned URL stored in its own LiveData. The repository then reads the card images by OCR,
 * and the resulting AuthInfo is checked and submitted. netBtnStatus is shared by every path: 2 is
 * posted while a repository call runs, 1 afterwards or once all four URLs exist, and 3 while any
 * URL is missing.
 */
package cn.obbenix.manager.ui.module.login.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import cn.obbenix.manager.model.api.LoginRepository
import cn.obbenix.manager.model.pojo.AuthInfo
import cn.obbenix.manager.utils.OssUtil

import com.zenletor.core.ext.isIDCard18
import com.zenletor.core.ext.toast
import com.zenletor.core.http.get
import com.zenletor.core.viewmodel.BaseViewModel

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AuthViewModel : BaseViewModel() {

    private val loginRepos: LoginRepository by lazy { LoginRepository() }

    //人脸小图片
    val faceMiniUrl: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val faceUrl: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    //国徽面
    val idCardBackUrl: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val idCardFrontUrl: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    val netBtnStatus: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }

    val authInfo = MutableLiveData<AuthInfo>()
    val errorInfo = MutableLiveData<String>()

    /**
     * postValue is asynchronous, so realNameAuth sees this data in authInfo.value only after the
     * main thread has applied the post.
     */
    fun setAuthInfo(data: AuthInfo) {
        this.authInfo.postValue(data)
        netBtnStatus.postValue(1)
    }

    /**
     * Checks run in a fixed order and the first one to fail throws; its message goes to errorInfo
     * and false is emitted. A repository failure takes the same path.
     */
    fun realNameAuth(): LiveData<Boolean> = liveData {
        try {
            // With nothing posted yet, an empty AuthInfo is used, which fails at the ID-number
            // check.
            val authInfo = authInfo.value ?: AuthInfo()
            try {
                if (!authInfo.num.isNullOrEmpty() && authInfo.num!!.isIDCard18()) {
                    //OK
                } else {
                    throw IllegalArgumentException("请输入正确的身份证号码")
                }
                if (!authInfo.name.isNullOrEmpty()) {

                } else {
                    throw IllegalArgumentException("请输入姓名")
                }
                if (!authInfo.sex.isNullOrEmpty()) {

                } else {
                    throw IllegalArgumentException("请输入性别")
                }

                if (!authInfo.address.isNullOrEmpty()) {

                } else {
                    throw IllegalArgumentException("请输入住址")
                }

                if (!authInfo.issue.isNullOrEmpty()) {

                } else {
                    throw IllegalArgumentException("请输入发证机关")
                }
                // The validity period passes if either date is present; only both missing is
                // rejected.
                if (!authInfo.startDate.isNullOrEmpty() || !authInfo.endDate.isNullOrEmpty()) {

                } else {
                    throw IllegalArgumentException("请输入证件有效期")
                }
                //判断日期
                if (authInfo.isStarMoreThanEnd()) throw IllegalArgumentException("开始时间不能大于结束时间")

                netBtnStatus.postValue(2)
                loginRepos.realNameAuth(authInfo).get()
                emit(true)

            } catch (e: Exception) {
                // Assigned with value rather than postValue, since the liveData block runs on the
                // main dispatcher by default.
                this@AuthViewModel.errorInfo.value = e.message
                emit(false)
            }
        } finally {
            // Runs on success, validation failure and request failure alike, so the 2 posted
            // before the request never stays set.
            netBtnStatus.postValue(1)
        }
    }

    fun getAuthInfoByOCR(): LiveData<AuthInfo?> = liveData {
        try {
            netBtnStatus.postValue(2)
            // All four URLs must be set first; a missing one throws inside the try, so null is
            // emitted and a toast shown.
            val response: AuthInfo? =
                loginRepos.getAuthInfoByOCR(idCardFrontUrl.value!!, idCardBackUrl.value!!).get()
            // A null response emits nothing, so the observer receives no value at all.
            response?.let {
                it.faceMiniImageUrl = faceMiniUrl.value!!
                it.faceImageUrl = faceUrl.value!!
                it.idCardFrontImageUrl = idCardFrontUrl.value!!
                it.idCardBackImageUrl = idCardBackUrl.value!!
                emit(it)
            }
        } catch (e: Exception) {
            emit(null)
            toast(e)
        } finally {
            netBtnStatus.postValue(1)
        }
    }

    /**
     * 上传图片
     */
    fun uploadImage(requestCode: Int, originalPath: String, cropFilePath: String) {
        // Code 160 starts two uploads, 161 fills the back URL and 162 the front URL; any other
        // code is ignored.
        when (requestCode) {
            160 -> {
                // The uncropped original becomes faceUrl, while the cropped file becomes
                // faceMiniUrl.
                realUpload(originalPath, "face", faceUrl)
                realUpload(cropFilePath, "face", faceMiniUrl)
            }
            161 -> {
                realUpload(cropFilePath, "idcard", idCardBackUrl)
            }
            162 -> {
                realUpload(cropFilePath, "idcard", idCardFrontUrl)
            }
        }
    }

    /**
     * Each upload applies its own loading state, so for code 160 two separate success or error
     * results arrive.
     */
    private fun realUpload(cropFilePath: String, ossDir: String, urlLiveData: MutableLiveData<String>) {
        applyLoading()
        OssUtil.uploadImage(
            cropFilePath, ossDir,
            object : OssUtil.SimpleUploadCallback() {
                override fun onSuccess(objectKey: String, url: String) {
                    urlLiveData.postValue(url)
                    applySuccess()
                    checkEnableNext()
                }

                override fun onFail(msg: String) {
                    applyError(msg)
                    checkEnableNext()
                }
            })
    }

    /**
     * Called after failures too, so a failed upload leaves status 3 until all four URLs are
     * present.
     */
    private fun checkEnableNext() {
        viewModelScope.launch {
            // postValue hands the value to the main thread later, so reading right after a
            // successful upload could miss the URL just posted; the short delay lets it land
            // first. Status 1 only when the face, small face, back and front URLs are all present,
            // otherwise 3.
            delay(100)
            if (!(faceMiniUrl.value.isNullOrEmpty() ||
                    faceUrl.value.isNullOrEmpty() ||
                    idCardBackUrl.value.isNullOrEmpty() ||
                    idCardFrontUrl.value.isNullOrEmpty())) {
                netBtnStatus.postValue(1)
            } else netBtnStatus.postValue(3)
        }
    }
}
