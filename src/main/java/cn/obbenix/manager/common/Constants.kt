/*
 * Holds the fixed web addresses of the legal pages and the official site as compile-time
 * constants.
 */
package cn.obbenix.manager.common

object Constants {
    const val USER_AGREEMENT             = "http://legal.company.example/static/html/yhxy.html"
    const val PRIVACY_POLICY             = "http://legal.company.example/static/html/yszc.html"
    const val REAL_NAME_AGREEMENT        = "http://legal.company.example/static/html/smrzxy.html"
    /**
     * Unlike the other legal entries, this one points to a hash route rather than a static html
     * page.
     */
    const val TERMS_CONDITIONS           = "http://legal.company.example/#/" // 服务条款

    const val RISK_NOTICE                = "http://legal.company.example/static/html/fxgzs.html" // 风险告知书
    const val OFFICIAL_WEBSITE           = "http://www.company.example/"

}
