package cn.obbenix.resume.providerservices

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import cn.obbenix.app.login.pojo.TeamCategoryResult
import cn.obbenix.job_hunting.repositories.RecruitRepository
import cn.obbenix.services.ServiceLocator
import com.squareup.moshi.Types
import com.zenletor.core.http.get
import eventbus.AppEventBus
import json.GsonHolder
import kotlinx.coroutines.launch
import team.TeamFragmentProvider
import utils.ToastUtils

/** Hands out the team page ([TeamFragment]) that the leader page and the team pages host. */
object TeamFragmentProviderFactory {

    @JvmStatic
    fun create(): TeamFragmentProvider = object : TeamFragmentProvider {
        override fun createFragment(activity: FragmentActivity, editable: Boolean, teamId: Long): Fragment =
            TeamFragment().apply { arguments = bundleOf("editable" to editable, "teamId" to teamId) }
    }
}

/**
 * A team's page: its details from the back-end's team detail (`api/job/team/detail`) and, when
 * editable, a 班组类别 row that opens the team category picker (`/login/selectTeamCategory`) and
 * shows the category picked there (its `refreshTeamType` answer).
 */
class TeamFragment : Fragment() {

    private val padding get() = (12 * resources.displayMetrics.density).toInt()

    private var details: LinearLayout? = null

    private var category: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val page = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL; setPadding(padding, padding, padding, padding) }
        details = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }.also { page.addView(it) }
        if (requireArguments().getBoolean("editable")) {
            page.addView(row("班组类别", "请选择").apply {
                category = getChildAt(1) as TextView
                setOnClickListener { ServiceLocator.getInstance().open("/login/selectTeamCategory", requireContext()) }
            })
        }
        return page
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            runCatching { RecruitRepository().getTeamDetail(requireArguments().getLong("teamId")).get() }
                .onSuccess { team ->
                    details?.apply {
                        addView(TextView(context).apply { text = team.teamPerson?.teamName; textSize = 18f })
                        addView(row("班组长", team.teamPerson?.name))
                        addView(row("班组介绍", team.teamPerson?.intro))
                        addView(row("工种", team.teamTag?.joinToString("、")))
                        addView(row("班组成员", team.teamPersons?.mapNotNull { it.name }?.joinToString("、")))
                    }
                }
                .onFailure { ToastUtils.show(context, it.message) }
        }
        val shown = category ?: return
        val adapter = GsonHolder.getInstance().adapter<List<TeamCategoryResult>>(Types.newParameterizedType(List::class.java, TeamCategoryResult::class.java))
        AppEventBus.get<String>("refreshTeamType").observe(viewLifecycleOwner) { text ->
            val picked = text?.let { runCatching { adapter.fromJson(it) }.getOrNull() }.orEmpty()
            shown.text = picked.joinToString("；") { result ->
                result.businessName.orEmpty() + result.children?.mapNotNull { it.businessName }.orEmpty()
                    .takeIf { it.isNotEmpty() }?.joinToString("、", "（", "）").orEmpty()
            }
        }
    }

    /** A labelled row: the label, and its value at the end. */
    private fun row(label: String, value: String?) = LinearLayout(requireContext()).apply {
        setPadding(0, padding / 2, 0, padding / 2)
        addView(TextView(context).apply { text = label })
        addView(TextView(context).apply { text = value.orEmpty(); gravity = Gravity.END }, LinearLayout.LayoutParams(0, -2, 1f))
    }
}
