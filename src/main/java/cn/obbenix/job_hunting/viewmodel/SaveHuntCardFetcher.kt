/*
 * Builds a suspend lambda that gathers the hunt-card sections into one map and saves it through
 * the recruit repository.
 */
package cn.obbenix.job_hunting.viewmodel

import cn.obbenix.job_hunting.pojo.Certifications
import cn.obbenix.job_hunting.pojo.ProjectExperiences
import cn.obbenix.job_hunting.pojo.SearchInformation

fun SaveHuntCardFetcher(model: WorkerCardViewModel, certifications: Certifications?,
                        huntInfo: SearchInformation?, personInfo: Map<String, Any>?,
                        projectExperience: ProjectExperiences?, saveType: String?) = suspend {
    // Null arguments are left out of the map rather than stored as null, and personInfo is also
    // left out when it is empty.
    val datas = mutableMapOf<String, Any>()
    certifications?.let { datas["certification"] = it }
    huntInfo?.let { datas["huntInfo"] = it }
    personInfo?.takeIf { it.isNotEmpty() }
        ?.let { datas["personInfo"] = it }
    projectExperience?.let { datas["projectExperience"] = it }
    saveType?.let { datas["saveType"] = it }
    model.recruitRepository.run {
        saveHuntCard(datas)
    }
}
