/*
 * Watches the worker's project list. Each time a non-null list arrives, it sets txt_change's click
 * handler to open SwitchProjectTeamActivity with that list.
 */
package cn.obbenix.manager.ui.module.main.project

import android.widget.TextView
import androidx.lifecycle.Observer
import cn.obbenix.manager.R
import cn.obbenix.manager.model.pojo.WorkerProject
import cn.obbenix.manager.ui.module.main.bench.SwitchProjectTeamActivity
import com.zenletor.core.ext.click

internal class ProjectFragmentObserver<T>(val fragment: ProjectFragment):Observer<List<WorkerProject>> {
    override fun onChanged(data: List<WorkerProject>?) {
        data?.run {
            // view!! needs the fragment's view to exist when the data changes, or it throws.
            fragment.view!!.findViewById<TextView>(R.id.txt_change).click {
                SwitchProjectTeamActivity.start(fragment.requireActivity(),this)
            }
        }

    }
}
