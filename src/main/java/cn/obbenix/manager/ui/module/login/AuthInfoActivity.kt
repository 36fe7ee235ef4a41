/*
 * Lets the user review and correct identity-card details, then submit them for real-name
 * authentication. A reified helper reads typed values out of the launching intent. The activity
 * takes an AuthInfo from "KEY_ANY" and hands it to AuthViewModel. Each row opens a dialog that
 * edits one field and passes the whole object back through setAuthInfo. toCommit watches the
 * submission result. On success it may navigate home, depending on "KEY_TYPE", then finishes
 * AuthActivity screens through ActivityStack and closes itself. start is the entry point that
 * packs both extras.
 */
package cn.obbenix.manager.ui.module.login

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import cn.obbenix.manager.R
import cn.obbenix.manager.databinding.ActivityAuthInfoBinding
import cn.obbenix.manager.model.pojo.AuthInfo
import cn.obbenix.manager.ui.module.login.viewmodel.AuthViewModel
import cn.obbenix.manager.ui.widget.dialog.bottomSheets
import cn.obbenix.manager.ui.widget.dialog.showBottomCommInputDialog
import cn.obbenix.manager.ui.widget.dialog.PickDateDialog
import cn.obbenix.manager.utils.inputfilter.IDCardFilter
import cn.obbenix.manager.utils.inputfilter.RealNameFilter
import com.gyf.immersionbar.ImmersionBar
import activity.ActivityStack
import cn.obbenix.services.ServiceLocator
import cn.obbenix.ui.dialogs.showCommDialog
import com.zenletor.core.ext.clicks
import com.zenletor.core.ext.toDateMills
import com.zenletor.core.ext.toDateString
import com.zenletor.core.ui.base.BaseDbActivity
import com.zenletor.core.viewmodel.observeViewAction
import org.jetbrains.anko.startActivity
import java.io.Serializable

/**
 * Reads the intent extra [key] as [T]; keeps [default] when the extra is missing or of another type.
 */
private inline fun <reified T : Any> Activity.extra(key: String, default: T? = null): T? {
    // result begins as default, so an absent key, a null value or a value of another type all
    // return default unchanged.
    var result = default
    if (intent.hasExtra(key)) {
        val clazz = T::class.java
        // The when takes the first branch whose class accepts T, so order matters: String
        // implements CharSequence, so T = String is read through getCharSequenceExtra and never
        // reaches the String branch.
        val value: Any? = when {
            // The getter's fallback is default if it has the matching type, otherwise the zero
            // value; for example default = null gives false here.
            Boolean::class.java.isAssignableFrom(clazz) -> intent.getBooleanExtra(key, default as? Boolean ?: false)
            Byte::class.java.isAssignableFrom(clazz) -> intent.getByteExtra(key, default as? Byte ?: 0.toByte())
            Char::class.java.isAssignableFrom(clazz) -> intent.getCharExtra(key, default as? Char ?: '\u0000')
            Short::class.java.isAssignableFrom(clazz) -> intent.getShortExtra(key, default as? Short ?: 0.toShort())
            Int::class.java.isAssignableFrom(clazz) -> intent.getIntExtra(key, default as? Int ?: 0)
            Long::class.java.isAssignableFrom(clazz) -> intent.getLongExtra(key, default as? Long ?: 0L)
            Float::class.java.isAssignableFrom(clazz) -> intent.getFloatExtra(key, default as? Float ?: 0f)
            Double::class.java.isAssignableFrom(clazz) -> intent.getDoubleExtra(key, default as? Double ?: 0.0)
            Bundle::class.java.isAssignableFrom(clazz) -> intent.getBundleExtra(key)
            CharSequence::class.java.isAssignableFrom(clazz) -> intent.getCharSequenceExtra(key)
            String::class.java.isAssignableFrom(clazz) -> intent.getStringExtra(key)
            Parcelable::class.java.isAssignableFrom(clazz) -> intent.getParcelableExtra<Parcelable>(key)
            // Any serializable T not caught earlier ends up here, including types not listed above
            // that implement Serializable.
            Serializable::class.java.isAssignableFrom(clazz) -> {
                var serializable: Any? = intent.getSerializableExtra(key)
                // numbers may arrive as strings
                if (serializable is String) {
                    // A number stored as text is parsed to the boxed type T wants: "42" with T =
                    // Int becomes 42. Unparseable text such as "4x" becomes null, so result keeps
                    // default.
                    if (Int::class.javaObjectType.isAssignableFrom(clazz)) {
                        serializable = serializable.toIntOrNull()
                    } else if (Long::class.javaObjectType.isAssignableFrom(clazz)) {
                        serializable = serializable.toLongOrNull()
                    } else if (Float::class.javaObjectType.isAssignableFrom(clazz)) {
                        serializable = serializable.toFloatOrNull()
                    } else if (Double::class.javaObjectType.isAssignableFrom(clazz)) {
                        serializable = serializable.toDoubleOrNull()
                    }
                }
                serializable
            }
            // Primitive arrays come after Serializable, so they are reached only when their class
            // fails the Serializable check.
            IntArray::class.java.isAssignableFrom(clazz) -> intent.getIntArrayExtra(key)
            LongArray::class.java.isAssignableFrom(clazz) -> intent.getLongArrayExtra(key)
            FloatArray::class.java.isAssignableFrom(clazz) -> intent.getFloatArrayExtra(key)
            DoubleArray::class.java.isAssignableFrom(clazz) -> intent.getDoubleArrayExtra(key)
            CharArray::class.java.isAssignableFrom(clazz) -> intent.getCharArrayExtra(key)
            ShortArray::class.java.isAssignableFrom(clazz) -> intent.getShortArrayExtra(key)
            BooleanArray::class.java.isAssignableFrom(clazz) -> intent.getBooleanArrayExtra(key)
            ByteArray::class.java.isAssignableFrom(clazz) -> intent.getByteArrayExtra(key)
            else -> throw IllegalArgumentException("$key-> type <T> :${clazz.simpleName} not support")
        }
        (value as? T)?.let { result = it }
    }
    // The unsupported-type exception fires only when the key is present; a missing key returns
    // default without checking T.
    return result
}

/**
 * Description: 身份证授权认证
 */
class AuthInfoActivity : BaseDbActivity<ActivityAuthInfoBinding>() {

    override fun getLayout() = R.layout.activity_auth_info

    /**
     * viewModels() scopes the ViewModel to this activity, so its state survives configuration
     * changes.
     */
    private val viewModel: AuthViewModel by viewModels()

    override fun onBindView(savedInstanceState: Bundle?) {
        // Without an AuthInfo extra the screen closes immediately; finish() returns Unit, which
        // lets it serve as the early return value.
        val idCard: AuthInfo = extra<AuthInfo>("KEY_ANY") ?: return finish()
        binding.model = viewModel
        viewModel.observeViewAction(this)
        viewModel.setAuthInfo(idCard)
        // Every non-null error message opens a separate dialog; null emissions are ignored.
        viewModel.errorInfo.observe(currentActivity as LifecycleOwner, Observer {
            it?.let {
                showCommDialog {
                    title("温馨提示")
                    content(it)
                    negativeButton("")
                    positiveButton { }
                }
            }
        })
        setClicks()
    }

    private fun setClicks() {
        with(binding) {
            // Addresses are long, so the address row's value may wrap to two lines.
            tvUserAddress.rightTextView.maxLines = 2
            // One handler serves all listed rows and branches on which view was clicked.
            clicks(this,
                tvCardNumber,
                tvUsername,
                tvUserSex,
                tvUserBirthday,
                tvUserAddress,
                tvCardIssue,
                tvCardEndDate,
                tvCardDate
            ) {
                // Each callback mutates this object and passes it back to setAuthInfo, so the
                // bound layout refreshes. A fresh AuthInfo is used when the view model holds none
                // yet.
                var idCard = viewModel.authInfo.value ?: AuthInfo()
                when (it) {
                    tvCardNumber -> {
                        // IDCardFilter limits what can be typed as the card number; names go
                        // through RealNameFilter below.
                        input("身份证号码", idCard.num, filters = IDCardFilter.idCardFilters) {
                            idCard.num = it
                            viewModel.setAuthInfo(idCard)
                        }
                    }
                    tvUsername -> {
                        input("姓名", idCard.name, filters = arrayOf<InputFilter>(RealNameFilter())) {
                            idCard.name = it
                            viewModel.setAuthInfo(idCard)
                        }
                    }
                    tvUserSex -> {
                        bottomSheets("性别", arrayOf("男", "女")) { _, item ->
                            idCard.sex = item
                            viewModel.setAuthInfo(idCard)
                        }
                    }
                    tvUserBirthday -> {
                        // The stored yyyyMMdd text, such as "19900101", is converted to millis to
                        // preselect the picker. A null birth leaves the picker without a preset.
                        PickDateDialog(
                            this@AuthInfoActivity, "出生日期"
                            , idCard.birth?.toDateMills("yyyyMMdd")
                        ) {
                            idCard.birth = it.toDateString("yyyyMMdd")
                            viewModel.setAuthInfo(idCard)
                        }.show()
                    }
                    tvUserAddress -> {
                        input("住址", idCard.address) {
                            idCard.address = it
                            viewModel.setAuthInfo(idCard)
                        }
                    }
                    tvCardIssue -> {
                        input("发证机关", idCard.issue) {
                            idCard.issue = it
                            viewModel.setAuthInfo(idCard)
                        }
                    }
                    tvCardDate -> {
                        PickDateDialog(this@AuthInfoActivity, "开始时间", idCard.startDate?.toDateMills("yyyyMMdd")) {
                            // The picker reports -1L for the long-term choice, which is stored as
                            // the text 长期 instead of a date.
                            idCard.startDate = if (it == -1L) {
                                "长期"
                            } else {
                                it.toDateString("yyyyMMdd")
                            }
                            viewModel.setAuthInfo(idCard)
                        }.show()
                    }
                    tvCardEndDate -> {
                        PickDateDialog(this@AuthInfoActivity, "截止日期", idCard.endDate?.toDateMills("yyyyMMdd"), true) {
                            // The end date uses the same -1L-to-长期 rule as the start date.
                            idCard.endDate = if (it == -1L) {
                                "长期"
                            } else {
                                it.toDateString("yyyyMMdd")
                            }
                            viewModel.setAuthInfo(idCard)

                        }.show()
                    }
                }
            }
        }
    }

    // 提交完善资料
    fun toCommit(view: View) {
        // Each call observes a new result from realNameAuth; a false result leaves the screen
        // open.
        viewModel.realNameAuth().observe(this, Observer {
            if (it) {
                // Because the default is "", a missing KEY_TYPE yields "" rather than null, so
                // navigation home happens only when the caller passed exactly "LOGIN".
                val type = extra("KEY_TYPE", "") ?: "LOGIN"

                if (type == "LOGIN") {
                    // The home screen is opened by route string through ServiceLocator rather than
                    // by class.
                    ServiceLocator.getInstance().navigate("/home/mainActivity", this)
                }
                // AuthActivity screens are finished before this one calls finish().
                ActivityStack.instance.finishActivitiesOf(AuthActivity::class.java, false)
                finish()
            }
        })
    }

    /**
     * Prefixes the field name with 请输入 for the dialog hint; action receives the entered text.
     */
    private fun input(hint: String, content: CharSequence?, inputType: Int? = null, filters: Array<InputFilter>? = null, action: (String) -> Unit) {
        showBottomCommInputDialog("请输入$hint", content, inputType, filters, action)
    }

    override fun initImmersionBar() {
        // The bar settings are reset before they are rebuilt, so values left from earlier calls do
        // not carry over.
        ImmersionBar.with(this).reset()
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.colorPrimary)
            .autoDarkModeEnable(true, 0.2f)
            .autoNavigationBarDarkModeEnable(true, 0.2f)
            .keyboardEnable(false)
            .init()
    }

    companion object {

        /**
         * idCard travels under KEY_ANY and is read back in onBindView; type travels under KEY_TYPE
         * and decides the post-submit navigation in toCommit.
         */
        fun start(act: Activity, idCard: AuthInfo, type: String) {
            act.startActivity<AuthInfoActivity>("KEY_ANY" to idCard, "KEY_TYPE" to type)
        }
    }
}
