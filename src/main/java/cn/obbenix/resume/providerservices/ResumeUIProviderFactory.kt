package cn.obbenix.resume.providerservices

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import cn.obbenix.resume_services.ResumeUIProvider
import cn.obbenix.user_services.pojo.ProfessionsV2
import com.squareup.moshi.Types
import json.GsonHolder

/** Hands out the resume module's pages: the professions of a team or project that an invitation or QR code offers. */
object ResumeUIProviderFactory {

    @JvmStatic
    fun create(): ResumeUIProvider = object : ResumeUIProvider {
        override fun createFragment(
            context: Context, isEdit: Boolean, professions: String?, isInvite: Boolean, teamId: Long, type: Int?, background: Int
        ): Fragment = ProfessionsFragment().apply { arguments = bundleOf("professions" to professions, "background" to background) }
    }
}

/** The professions of a team or project, one row each, on the given background. */
class ProfessionsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val adapter = GsonHolder.getInstance().adapter<List<ProfessionsV2>>(Types.newParameterizedType(List::class.java, ProfessionsV2::class.java))
        val professions = args.getString("professions")?.let { runCatching { adapter.lenient().fromJson(it) }.getOrNull() }.orEmpty()
        val padding = (12 * resources.displayMetrics.density).toInt()
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            args.getInt("background").takeIf { it != 0 }?.let { setBackgroundResource(it) }
            professions.forEach { profession ->
                addView(TextView(context).apply { text = profession.professionName; setPadding(0, padding / 2, 0, padding / 2) })
            }
        }
    }
}
