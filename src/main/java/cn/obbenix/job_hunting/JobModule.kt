package cn.obbenix.job_hunting

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import cn.obbenix.job_hunting.viewmodel.AttentionViewModel
import cn.obbenix.job_hunting.viewmodel.JobDetailsOperationViewModel
import cn.obbenix.job_hunting.viewmodel.JobDetailsViewModel
import cn.obbenix.job_hunting.viewmodel.TeamDetailsViewModelV3
import cn.obbenix.job_hunting.viewmodel.TellPhoneViewModel
import cn.obbenix.job_hunting.viewmodel.VideoOperationViewModel
import cn.obbenix.job_hunting.viewmodel.WorkerCardViewModelV3
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** Recruiting's view models made with the parameters each page hands over. */
val jobModule = module {
    viewModel { (teamId: Long, personId: Long, own: Boolean) -> TeamDetailsViewModelV3(teamId, personId, own) }
    viewModel { (type: Int, teamId: Long, fm: FragmentManager) -> AttentionViewModel(type, teamId, fm) }
    viewModel { (showLoading: Boolean) -> TellPhoneViewModel(showLoading) }
    viewModel { (pageType: Int, jobId: Long, workerPersonId: Long, jobVersion: Long) -> JobDetailsViewModel(pageType, jobId, workerPersonId, jobVersion) }
    viewModel { (jobId: Long) -> JobDetailsOperationViewModel(jobId) }
    viewModel { (huntCardId: Long, from: String) -> WorkerCardViewModelV3(huntCardId, from) }
    viewModel { (activity: FragmentActivity, fm: FragmentManager) -> VideoOperationViewModel(activity, fm) }
}
