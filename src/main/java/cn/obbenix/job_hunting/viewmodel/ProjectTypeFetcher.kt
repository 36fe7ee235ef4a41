/*
 * Suspend lambda that loads project types from the view model's recruit repository.
 */
package cn.obbenix.job_hunting.viewmodel

fun ProjectTypeFetcher(model: WorkerCardViewModel) = suspend {
    model.recruitRepository.run {
        fetchProjectTypes()
    }
}
