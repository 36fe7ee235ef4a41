/*
 * Carries one page of results of type T, with paging counts and a searchAfter cursor.
 */
package cn.obbenix.frame.pojo

data class ListBeanWrapper<T>(
    val page: Int? = null,
    val pageSize: Int? = null,
    val totalCount: Int? = null,
    val list: List<T>? = null,
    val searchAfter: String? = null,
)
