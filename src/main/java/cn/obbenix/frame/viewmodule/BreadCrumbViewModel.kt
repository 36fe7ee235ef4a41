package cn.obbenix.frame.viewmodule

import cn.obbenix.frame.pojo.BreadCrumb

/** What a page's bread crumbs report to: the crumb chosen. */
interface BreadCrumbViewModel {
    fun selectBreadCrumb(breadCrumb: BreadCrumb)
}
