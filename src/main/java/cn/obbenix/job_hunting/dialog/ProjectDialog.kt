package cn.obbenix.job_hunting.dialog

import android.app.AlertDialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import cn.obbenix.job_hunting.pojo.JobUnits

/** The units of a job's project. */
class ProjectDialog(val units: List<JobUnits>) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?) = AlertDialog.Builder(requireContext())
        .setTitle("参建单位")
        .setItems(units.map { it.name.orEmpty() }.toTypedArray(), null)
        .create()
}
