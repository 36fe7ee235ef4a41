package cn.obbenix.manager.ui.module.main.project

import android.app.Activity
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.obbenix.manager.R
import cn.obbenix.manager.model.pojo.ProjectDept
import org.jetbrains.anko.startActivity

/** Finds a department's members by name or phone; a tap opens the member's [PersonInfoActivity]. */
class SearchMemberActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        val users = intent.getSerializableExtra("data") as? List<ProjectDept.User> ?: emptyList()
        val adapter = SearchMemberChildAdapter(this, R.layout.item_member_list)
        val input = EditText(this).apply { id = R.id.searchEt; hint = "搜索姓名或手机号" }
        val list = RecyclerView(this).apply { id = R.id.recyclerView; layoutManager = LinearLayoutManager(context); this.adapter = adapter }
        setContentView(LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; addView(input); addView(list) })
        input.doAfterTextChanged { text ->
            val keyword = text?.toString()?.trim().orEmpty()
            adapter.replaceAll(if (keyword.isEmpty()) emptyList() else users.filter { keyword in it.userName.orEmpty() || keyword in it.phone.toString() })
        }
    }

    companion object {
        fun start(act: Activity, users: List<ProjectDept.User>?) = act.startActivity<SearchMemberActivity>("data" to ArrayList(users.orEmpty()))
    }
}
