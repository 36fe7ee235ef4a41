package cn.obbenix.user_services.pojo

/** The feature codes the current user holds in a workspace. */
data class FeatureCodesData(val featureCodes: List<String>? = null)
