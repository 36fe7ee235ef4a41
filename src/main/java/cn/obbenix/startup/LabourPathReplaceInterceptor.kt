/*
 * Rewrites three labour route paths from their axzo form to their page form and returns every
 * other path, including null, unchanged; LabourRouterReplaceStartup registers it.
 */
package cn.obbenix.startup

import cn.obbenix.app_services.services.utils.AppPage as LabourRoutePath
import com.therouter.router.interceptor.PathReplaceInterceptor

/**
 * Maps the labour routes' axzo paths to their page paths.
 */
class LabourPathReplaceInterceptor: PathReplaceInterceptor() {
    override fun replace(path: String?): String? {
        var newPath = path
        // Matches by exact string equality, first branch winning; for example,
        // LABOUR_LIST.axzoPath becomes LABOUR_LIST.pagePath, while an unmatched value falls
        // through as given.
        when (path) {
            LabourRoutePath.LABOUR_CERTIFY_SUCCESS.axzoPath -> {
                newPath = LabourRoutePath.LABOUR_CERTIFY_SUCCESS.pagePath
            }

            LabourRoutePath.LABOUR_PUBLISH.axzoPath -> {
                newPath = LabourRoutePath.LABOUR_PUBLISH.pagePath
            }

            LabourRoutePath.LABOUR_LIST.axzoPath -> {
                newPath = LabourRoutePath.LABOUR_LIST.pagePath
            }
        }

        return newPath
    }
}
