package cn.obbenix.job_hunting.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import cn.obbenix.job_hunting.pojo.RecruitProjectBean

/** A project typed in by hand (the "manualProjectInfo" extra fills it); saving hands it back. */
class InputProjectInfoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val old = intent.getSerializableExtra("manualProjectInfo") as? RecruitProjectBean
        val box = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val fields = listOf("项目名称" to old?.projectName, "工程类别" to old?.projectBuildTypeName, "建筑规模" to old?.projectScaleName,
            "项目用途" to old?.projectUseCategoryName, "项目结构" to old?.projectStructureName).map { (hint, value) ->
            EditText(this).apply { this.hint = hint; setText(value); box.addView(this) }
        }
        box.addView(Button(this).apply {
            text = "保存"
            setOnClickListener {
                val v = fields.map { it.text.toString().trim().ifEmpty { null } }
                if (v[0] == null) return@setOnClickListener fields[0].setError("请输入项目名称")
                setResult(Activity.RESULT_OK, Intent().putExtra("manualProjectInfo", RecruitProjectBean(v[0], v[1], v[2], v[3], v[4])))
                finish()
            }
        })
        setContentView(box)
    }
}
