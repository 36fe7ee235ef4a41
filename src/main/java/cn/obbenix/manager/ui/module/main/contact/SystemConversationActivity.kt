/*
 * Shows a paged list of system message records for one conversation and lets the user mark single
 * records or all of them as read. The companion start() puts the Conversation into the intent
 * under "KEY_ANY". onBindView reads it back and stores it on the view model before the base list
 * setup runs. initTopTitleBar observes the view model's messages, hands each emission to the list
 * and shows or hides the bulk-read action. Read requests return observable Booleans, and only a
 * true result changes the local read flags and redraws the affected rows.
 */
package cn.obbenix.manager.ui.module.main.contact

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.obbenix.manager.BR
import cn.obbenix.manager.R
import cn.obbenix.manager.model.pojo.Conversation
import cn.obbenix.manager.model.pojo.ConversationRecord
import cn.obbenix.manager.ui.module.main.contact.viewmodel.ImViewModel
import cn.obbenix.ui.dialogs.showCommDialog
import cn.obbenix.manager.utils.StartPageUtils
import com.zenletor.core.ext.click
import com.zenletor.core.ext.clickPost
import com.zenletor.core.ext.visible
import com.zenletor.core.recycler.BaseListAdapter
import com.zenletor.core.recycler.BaseViewHolder
import com.zenletor.core.ui.base.list.BaseListActivity
import com.zenletor.core.ui.base.list.ItemTypeParams
import com.zenletor.core.widget.TitleBar
import org.jetbrains.anko.internals.AnkoInternals
import java.io.Serializable

class SystemConversationActivity : BaseListActivity<ConversationRecord>() {

    private val viewModel: ImViewModel by viewModels()

    /**
     * Reads the conversation extra and puts it on the view model before super.onBindView, so the
     * title and loading code that run later can see it.
     */
    override fun onBindView(savedInstanceState: Bundle?) {
        val key = "KEY_ANY"
        var data: Conversation? = null
        // With no extra, data stays null, so the view model's conversation is null and the title
        // bar shows no title.
        if (intent.hasExtra(key)) {
            val clazz = Conversation::class.java
            // Reads the extra with the getter matching the expected type
            val value: Any? = when {
                // The branches are tried in order, and the first type that Conversation is
                // assignable to wins. No primitive or array branch can match a class like
                // Conversation. If it were both Parcelable and Serializable, the Parcelable getter
                // would be used.
                Boolean::class.javaPrimitiveType!!.isAssignableFrom(clazz) -> intent.getBooleanExtra(key, false)
                Byte::class.javaPrimitiveType!!.isAssignableFrom(clazz) -> intent.getByteExtra(key, 0.toByte())
                Char::class.javaPrimitiveType!!.isAssignableFrom(clazz) -> intent.getCharExtra(key, '\u0000')
                Short::class.javaPrimitiveType!!.isAssignableFrom(clazz) -> intent.getShortExtra(key, 0.toShort())
                Int::class.javaPrimitiveType!!.isAssignableFrom(clazz) -> intent.getIntExtra(key, 0)
                Long::class.javaPrimitiveType!!.isAssignableFrom(clazz) -> intent.getLongExtra(key, 0L)
                Float::class.javaPrimitiveType!!.isAssignableFrom(clazz) -> intent.getFloatExtra(key, 0f)
                Double::class.javaPrimitiveType!!.isAssignableFrom(clazz) -> intent.getDoubleExtra(key, 0.0)
                Bundle::class.java.isAssignableFrom(clazz) -> intent.getBundleExtra(key)
                CharSequence::class.java.isAssignableFrom(clazz) -> intent.getCharSequenceExtra(key)
                String::class.java.isAssignableFrom(clazz) -> intent.getStringExtra(key)
                Parcelable::class.java.isAssignableFrom(clazz) -> intent.getParcelableExtra<Parcelable>(key)
                // The numeric conversions apply only to boxed number types, so for Conversation a
                // String extra passes through unchanged and then fails the cast below.
                Serializable::class.java.isAssignableFrom(clazz) -> {
                    val extra = intent.getSerializableExtra(key)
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
                IntArray::class.java.isAssignableFrom(clazz) -> intent.getIntArrayExtra(key)
                LongArray::class.java.isAssignableFrom(clazz) -> intent.getLongArrayExtra(key)
                FloatArray::class.java.isAssignableFrom(clazz) -> intent.getFloatArrayExtra(key)
                DoubleArray::class.java.isAssignableFrom(clazz) -> intent.getDoubleArrayExtra(key)
                CharArray::class.java.isAssignableFrom(clazz) -> intent.getCharArrayExtra(key)
                ShortArray::class.java.isAssignableFrom(clazz) -> intent.getShortArrayExtra(key)
                BooleanArray::class.java.isAssignableFrom(clazz) -> intent.getBooleanArrayExtra(key)
                ByteArray::class.java.isAssignableFrom(clazz) -> intent.getByteArrayExtra(key)
                else -> throw IllegalArgumentException("KEY_ANY-> type <T> :" + clazz.simpleName + " not support")
            }
            // The safe cast turns any extra of another type into null instead of throwing a
            // ClassCastException.
            data = value as? Conversation
        }
        viewModel.conversation = data
        super.onBindView(savedInstanceState)
    }

    override fun initTopTitleBar(titleBar: TitleBar) {
        super.initTopTitleBar(titleBar)

        // Each list emitted by the view model is handed to addAll. The visibility check below then
        // looks at the adapter's whole data set, not just the latest emission.
        viewModel.messages.observe(this, androidx.lifecycle.Observer {
            addAll(it)

            // The "mark all read" action is shown only when the list holds records, and
            // hidden when it is empty.
            if (listDelegate.getListAdapter().data.isEmpty().not()) {
                titleBar.rightTextView.text = "全部已读"
                titleBar.rightTextView.visibility = View.VISIBLE
            } else {
                titleBar.rightTextView.visibility = View.GONE
            }
        })

        // Read after onBindView has set the conversation, so the title is null only when no
        // Conversation extra was passed.
        val title: String? = viewModel.conversation?.name

        with(titleBar) {
            visible()
            centerTextView?.text = title
            leftImageButton?.click {
                // The back action runs only when the button's context is an Activity; otherwise
                // the click does nothing.
                if (it.context is Activity) {
                    (it.context as? Activity)?.onBackPressed()
                }
            }

            rightTextView.clickPost {
                showCommDialog {
                    title("温馨提示")
                    content("是否全部已读？")
                    positiveButton {
                        // The confirm button triggers one bulk read request. Only a true result
                        // marks every loaded record as read and redraws the whole list, while
                        // false leaves the rows unchanged.
                        viewModel.readConversation().observe( this@SystemConversationActivity) { it ->
                            if (it) {
                                val listAdapter = listDelegate.getListAdapter()
                                listAdapter.data.forEach { it.read = true }
                                listAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }
    }

    override val backgroundRes get() = R.color.bg_f2f6f9

    override fun getItemDecoration(): RecyclerView.ItemDecoration? = null

    /**
     * View types 0, 1 and 2 each map to one of the three message item layouts.
     */
    override fun createItemTypeParams(): ItemTypeParams {
        return ItemTypeParams(
            0 to R.layout.item_project_message,
            1 to R.layout.item_team_message,
            2 to R.layout.item_common_message,
        )
    }

    override fun loadData(pageIndex: Int) {
        viewModel.getConversationRecords(pageIndex)
    }

    /**
     * The item may be null and is bound as is. executePendingBindings applies the binding at once,
     * so a recycled row does not briefly show the previous record.
     */
    override fun itemBinder(holder: BaseViewHolder, item: ConversationRecord?, position: Int) {
        holder.getBinding<ViewDataBinding>()?.apply {
            setVariable(BR.item, item)
            executePendingBindings()
        }
    }

    override fun onItemClick(adapter: BaseListAdapter<*, *>, view: View, position: Int) {
        (adapter.data[position] as? ConversationRecord)?.let { data ->
            if (data.state != 4) {
                // Records whose state is 4 skip the read request. For the others, only a true
                // result sets read and redraws that single row.
                viewModel.readConversation(data.id).observe(this) { it ->
                    if (it) {
                        data.read = true
                        adapter.notifyItemChanged(position)
                    }
                }
            }
            // Navigation runs for every clicked record right away, without waiting for the read
            // request to finish.
            StartPageUtils.start(data.routerType, data.router, data.getParams(), this)
        }
    }

    companion object {
        /**
         * The key must stay identical to the one onBindView looks up, or the screen opens with no
         * conversation and no title.
         */
        fun start(act: Activity, conversation: Conversation) {
            AnkoInternals.internalStartActivity(act, SystemConversationActivity::class.java, arrayOf("KEY_ANY" to conversation))
        }
    }
}
