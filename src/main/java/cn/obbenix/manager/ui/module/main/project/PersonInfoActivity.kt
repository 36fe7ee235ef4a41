/*
 * Shows a person-info screen for a ProjectDept.User. onBindView reads the user from the "data"
 * intent extra, sets up the title bar with a back action, and binds the user and a showBtn flag
 * into the layout. showBtn compares the shown user's cmpUserId with the logged-in user's id. The
 * companion start launches this screen with no extras.
 */
package cn.obbenix.manager.ui.module.main.project

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import cn.obbenix.manager.R
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.databinding.ActivityPersoninfoBinding
import cn.obbenix.manager.model.pojo.ProjectDept
import com.zenletor.core.ext.click
import com.zenletor.core.ext.visible
import com.zenletor.core.ui.base.BaseDbActivity
import org.jetbrains.anko.internals.AnkoInternals
import java.io.Serializable

/**
 *<pre>
 *     desc : 个人信息
 *</pre>
 */
class PersonInfoActivity : BaseDbActivity<ActivityPersoninfoBinding>() {

    /**
     * Layout whose generated binding class is ActivityPersoninfoBinding, the type argument given
     * to BaseDbActivity.
     */
    override fun getLayout(): Int {
        return R.layout.activity_personinfo
    }


    override fun onBindView(savedInstanceState: Bundle?) {

        // Reads the "data" extra with the getter matching the expected type
        val clazz = ProjectDept.User::class.java
        // The when checks run in order and the first match wins. Since clazz is fixed, the branch
        // taken depends only on which of these types ProjectDept.User extends; if it extends none,
        // the else branch throws IllegalArgumentException.
        val user: ProjectDept.User? = if (intent.hasExtra("data")) {
            val value: Any? = when {
                Boolean::class.java.isAssignableFrom(clazz) -> intent.getBooleanExtra("data", false)
                Byte::class.java.isAssignableFrom(clazz) -> intent.getByteExtra("data", 0)
                Char::class.java.isAssignableFrom(clazz) -> intent.getCharExtra("data", '\u0000')
                Short::class.java.isAssignableFrom(clazz) -> intent.getShortExtra("data", 0)
                Int::class.java.isAssignableFrom(clazz) -> intent.getIntExtra("data", 0)
                Long::class.java.isAssignableFrom(clazz) -> intent.getLongExtra("data", 0L)
                Float::class.java.isAssignableFrom(clazz) -> intent.getFloatExtra("data", 0f)
                Double::class.java.isAssignableFrom(clazz) -> intent.getDoubleExtra("data", 0.0)
                Bundle::class.java.isAssignableFrom(clazz) -> intent.getBundleExtra("data")
                CharSequence::class.java.isAssignableFrom(clazz) -> intent.getCharSequenceExtra("data")
                String::class.java.isAssignableFrom(clazz) -> intent.getStringExtra("data")
                Parcelable::class.java.isAssignableFrom(clazz) -> intent.getParcelableExtra<Parcelable>("data")
                // A String stored as a Serializable is parsed only when clazz is a boxed number
                // type, and a failed parse gives null: for example, "12a" with toIntOrNull becomes
                // null.
                Serializable::class.java.isAssignableFrom(clazz) -> {
                    val extra: Any? = intent.getSerializableExtra("data")
                    if (extra is String) {
                        when {
                            Int::class.javaObjectType.isAssignableFrom(clazz) -> extra.toIntOrNull()
                            Long::class.javaObjectType.isAssignableFrom(clazz) -> extra.toLongOrNull()
                            Float::class.javaObjectType.isAssignableFrom(clazz) -> extra.toFloatOrNull()
                            Double::class.javaObjectType.isAssignableFrom(clazz) -> extra.toDoubleOrNull()
                            else -> extra
                        }
                    } else {
                        extra
                    }
                }
                IntArray::class.java.isAssignableFrom(clazz) -> intent.getIntArrayExtra("data")
                LongArray::class.java.isAssignableFrom(clazz) -> intent.getLongArrayExtra("data")
                FloatArray::class.java.isAssignableFrom(clazz) -> intent.getFloatArrayExtra("data")
                DoubleArray::class.java.isAssignableFrom(clazz) -> intent.getDoubleArrayExtra("data")
                CharArray::class.java.isAssignableFrom(clazz) -> intent.getCharArrayExtra("data")
                ShortArray::class.java.isAssignableFrom(clazz) -> intent.getShortArrayExtra("data")
                BooleanArray::class.java.isAssignableFrom(clazz) -> intent.getBooleanArrayExtra("data")
                ByteArray::class.java.isAssignableFrom(clazz) -> intent.getByteArrayExtra("data")
                else -> throw IllegalArgumentException("data-> type <T> :" + clazz.simpleName + " not support")
            }
            // as? gives null rather than throwing when the extra holds some other type.
            value as? ProjectDept.User
        } else {
            null
        }

        // The title bar is made visible and labelled here whether or not a user was found.
        binding.titleBar.run {
            this.visible()
            centerTextView?.text = "个人信息"
            leftImageButton?.click {
                val context = it.context
                // onBackPressed is called only when the button's context is an Activity; for any
                // other context the click does nothing.
                if (context is Activity) {
                    context.onBackPressed()
                }
            }
        }


        // Both ids may be null. With no logged-in user and no data extra, null equals null, so
        // showBtn is false.
        val loginUserId = UserManager.getUser()?.id
        val targetUserId = user?.cmpUserId?.toLong()
        binding.showBtn = loginUserId != targetUserId
        // Left null after the title bar is set up if "data" was absent or not
        // a ProjectDept.User.
        binding.user = user
    }

    //跳转
    companion object {
        /**
         * No extras are passed, so user stays null. showBtn is then true whenever a logged-in user
         * with a non-null id exists.
         */
        fun start(act: Activity) {
            AnkoInternals.internalStartActivity(act, PersonInfoActivity::class.java, emptyArray())
        }
    }

}
