/*
 * Shows one department read from the "data" intent extra: its name in the title bar, its members
 * in one list and its sub-departments in another. Tapping a sub-department opens this same screen
 * for that sub-department, so the user walks down the department tree one screen at a time.
 * Tapping a member opens PersonInfoActivity with that user, and the title bar's right button
 * passes the whole member list to SearchMemberActivity. Everything is wired once in onBindView,
 * and every view state comes from the single nullable dept value.
 */
package cn.obbenix.manager.ui.module.main.project

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.obbenix.manager.R
import cn.obbenix.manager.databinding.ActivityDepartmentlistBinding
import cn.obbenix.manager.databinding.ItemDeptListBinding
import cn.obbenix.manager.databinding.ItemMemberListBinding
import cn.obbenix.manager.model.pojo.ProjectDept
import com.zenletor.core.ext.click
import com.zenletor.core.ext.config
import com.zenletor.core.ext.visible
import com.zenletor.core.recycler.BaseListAdapter
import com.zenletor.core.recycler.BaseViewHolder
import com.zenletor.core.ui.base.BaseDbActivity
import java.io.Serializable
import org.jetbrains.anko.internals.AnkoInternals

class DepartmentListActivity : BaseDbActivity<ActivityDepartmentlistBinding>() {
    override fun getLayout() = R.layout.activity_departmentlist

    override fun onBindView(savedInstanceState: Bundle?) {

        // Read the "data" extra according to the requested type
        val dept: ProjectDept.Dept? = if (intent.hasExtra("data")) {
            // The type is fixed, so the branch taken depends only on which of these interfaces
            // ProjectDept.Dept implements. The primitive checks never match a class type. A Dept
            // that is both Parcelable and Serializable takes the Parcelable branch, because it
            // comes first. A Dept that is neither reaches the else branch and throws.
            val type = ProjectDept.Dept::class.java
            val value: Any? = when {
                Boolean::class.javaPrimitiveType!!.isAssignableFrom(type) -> intent.getBooleanExtra("data", false)
                Byte::class.javaPrimitiveType!!.isAssignableFrom(type) -> intent.getByteExtra("data", 0)
                Char::class.javaPrimitiveType!!.isAssignableFrom(type) -> intent.getCharExtra("data", '\u0000')
                Short::class.javaPrimitiveType!!.isAssignableFrom(type) -> intent.getShortExtra("data", 0)
                Int::class.javaPrimitiveType!!.isAssignableFrom(type) -> intent.getIntExtra("data", 0)
                Long::class.javaPrimitiveType!!.isAssignableFrom(type) -> intent.getLongExtra("data", 0L)
                Float::class.javaPrimitiveType!!.isAssignableFrom(type) -> intent.getFloatExtra("data", 0f)
                Double::class.javaPrimitiveType!!.isAssignableFrom(type) -> intent.getDoubleExtra("data", 0.0)
                Bundle::class.java.isAssignableFrom(type) -> intent.getBundleExtra("data")
                CharSequence::class.java.isAssignableFrom(type) -> intent.getCharSequenceExtra("data")
                String::class.java.isAssignableFrom(type) -> intent.getStringExtra("data")
                Parcelable::class.java.isAssignableFrom(type) -> intent.getParcelableExtra<Parcelable>("data")
                // A String extra is converted to a number only when the requested type is a boxed
                // number. Otherwise the stored object is returned unchanged.
                Serializable::class.java.isAssignableFrom(type) -> {
                    val serializable = intent.getSerializableExtra("data")
                    if (serializable is String) {
                        when {
                            Int::class.javaObjectType.isAssignableFrom(type) -> serializable.toIntOrNull()
                            Long::class.javaObjectType.isAssignableFrom(type) -> serializable.toLongOrNull()
                            Float::class.javaObjectType.isAssignableFrom(type) -> serializable.toFloatOrNull()
                            Double::class.javaObjectType.isAssignableFrom(type) -> serializable.toDoubleOrNull()
                            else -> serializable
                        }
                    } else {
                        serializable
                    }
                }
                IntArray::class.java.isAssignableFrom(type) -> intent.getIntArrayExtra("data")
                LongArray::class.java.isAssignableFrom(type) -> intent.getLongArrayExtra("data")
                FloatArray::class.java.isAssignableFrom(type) -> intent.getFloatArrayExtra("data")
                DoubleArray::class.java.isAssignableFrom(type) -> intent.getDoubleArrayExtra("data")
                CharArray::class.java.isAssignableFrom(type) -> intent.getCharArrayExtra("data")
                ShortArray::class.java.isAssignableFrom(type) -> intent.getShortArrayExtra("data")
                BooleanArray::class.java.isAssignableFrom(type) -> intent.getBooleanArrayExtra("data")
                ByteArray::class.java.isAssignableFrom(type) -> intent.getByteArrayExtra("data")
                else -> throw IllegalArgumentException("data-> type <T> :" + type.simpleName + " not support")
            }
            // A missing extra or a value of another class becomes null here rather than failing
            // the cast. The rest of the screen then treats the department as absent.
            value as? ProjectDept.Dept
        } else {
            null
        }

        binding.titleBar.apply {
            visible()
            centerTextView?.text = dept?.deptName
            leftImageButton?.click {
                // Back is triggered only when the clicked view belongs to an Activity. Any other
                // context leaves the tap without effect.
                if (it?.context is Activity) {
                    (it?.context as Activity?)?.onBackPressed()
                }
            }
        }
        // Shown only when the Dept has a non-empty users list; a null dept or users hides it.
        binding.titleBar.rightImageButton.visibility =
            if ((dept?.users?.size ?: 0) > 0) View.VISIBLE else View.GONE
        // The listener is set even when the button is hidden. dept?.users may be null when it is
        // passed on.
        binding.titleBar.rightImageButton.click {
            SearchMemberActivity.start(this, dept?.users)
        }

        //初始化成员adapter
        val childAdapter =
            object : BaseListAdapter<ProjectDept.User, BaseViewHolder>(R.layout.item_member_list) {
                override fun convert(holder: BaseViewHolder, item: ProjectDept.User?, position: Int) {
                    holder.getBinding<ItemMemberListBinding>()?.data = item
                    // The separator line is hidden on every member row, not just the last one.
                    holder.getBinding<ItemMemberListBinding>()?.viewLine?.run {
                        visibility = View.GONE
                    }
                    // Each row passes its own User, which may be null, under the same "data" key
                    // this screen reads.
                    holder.itemView.click {
                        AnkoInternals.internalStartActivity(
                            this@DepartmentListActivity, PersonInfoActivity::class.java, arrayOf(
                                "data" to item
                            )
                        )
                    }
                }
            }

        //部门adapter
        val dpAdapter =
            object : BaseListAdapter<ProjectDept.Dept, BaseViewHolder>(R.layout.item_dept_list) {
                override fun convert(holder: BaseViewHolder, item: ProjectDept.Dept?, position: Int) {
                    holder.getBinding<ItemDeptListBinding>()?.data = item
                    // Reopens this activity with the tapped sub-department as its "data" extra.
                    // Each level of the tree therefore stacks a new instance on the back stack.
                    holder.itemView.click {
                        AnkoInternals.internalStartActivity(
                            this@DepartmentListActivity, DepartmentListActivity::class.java, arrayOf(
                                "data" to item
                            )
                        )
                    }
                }
            }
        // Both lists are configured before their data is loaded. Each adapter only ever receives
        // lists from the current dept.
        binding.listMember.config(childAdapter, LinearLayoutManager(this), null)
        //初始化Member，数据data.users
        childAdapter.replaceAll(dept?.users)

        //初始化部门，数据data.depts
        binding.listDepts.config(dpAdapter, LinearLayoutManager(this), null)
        dpAdapter.replaceAll(dept?.depts)

        // With users null the text would read "共null人", but the visibility rule below hides the
        // view in that case. For example, 3 users shows "共3人".
        binding.txtCount.text = "共${dept?.users?.size}人"
        binding.txtCount.visibility =
            if ((dept?.users?.size ?: 0) > 0) View.VISIBLE else View.GONE

        // This is an exact comparison, so it shows only for a non-null dept whose users list is
        // empty. A null dept or null users gives null == 0, which is false, so the empty-state
        // view stays hidden.
        binding.llNoMember.visibility = if (dept?.users?.size == 0) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Starts the screen with no extras, so hasExtra("data") is false and dept is null. The
         * title is then blank, and both the count and the search button are hidden.
         */
        fun start(act: Activity) {
            AnkoInternals.internalStartActivity(
                act, DepartmentListActivity::class.java, arrayOf()
            )
        }
    }

}
