/*
 * Job record with id, name and type, each nullable and defaulting to null.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MemberJob(val jobId: Long?= null,
						   val jobName: String?= null,
                           val jobType: String?= null)
