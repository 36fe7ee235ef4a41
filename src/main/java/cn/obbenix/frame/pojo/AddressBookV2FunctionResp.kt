/*
 * Holds the grouped tool lists of the address book and prepares them for display.
 * extractAndRemoveMemberApply takes the member-apply tool out of the groups and drops groups left
 * empty. It then folds the safe-management tool's route into the group org tree tool's route as an
 * encoded entRouter parameter, removes the safe-management entries, and drops empty groups once
 * more.
 */
package cn.obbenix.frame.pojo

import android.net.Uri
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressBookV2FunctionResp(
    // 通讯录V2 具体工具数组
    val addressBookResources: List<List<AddressBookTool>>? = null
) {

    val MEMBER_APPLY_CODE = "cmp:ent_member_apply_018" // 企业成员审核
    val SAFE_MANAGMENT_CODE = "cmp:ent_safe_managment_01" // 安全管理
    val GROUP_ORGANIZATION_TREE_CODE = "app:cmp_group_organization_tree_0714" // 集团组织架构

    /**
     * 处理安全管理与组织架构的合并逻辑
     */
    private fun List<List<AddressBookTool>>.appendSafeManagementToOrgTree(): List<List<AddressBookTool>> {
        // 查找安全管理并获取其 routerUrl
        val safeManagementRouterUrl = this.flatten()
            .find { it.uniCode == SAFE_MANAGMENT_CODE }
            ?.routerUrl
            ?.takeIf { it.isNotEmpty() }

        // 如果找到了安全管理的 routerUrl，将其添加到组织架构的 routerUrl 中
        val mergedList = if (safeManagementRouterUrl != null) {
            // 使用 Uri.encode 对 safeManagementRouterUrl 进行编码
            val encodedSafeRouterUrl = Uri.encode(safeManagementRouterUrl)
            // Only group org tree tools with a non-empty route are changed. For example,
            // "page?x=1" becomes "page?x=1&entRouter=" plus the encoded route, while "page" gets
            // "?" as the separator.
            this.map { group ->
                group.map { tool ->
                    when (tool.uniCode) {
                        GROUP_ORGANIZATION_TREE_CODE -> {
                            val orgRouterUrl = tool.routerUrl?.takeIf { it.isNotEmpty() }
                            if (orgRouterUrl != null) {
                                // 检查是否已有查询参数
                                val separator = if (orgRouterUrl.contains("?")) "&" else "?"
                                // 使用编码后的 URL
                                tool.copy(routerUrl = "$orgRouterUrl${separator}entRouter=$encodedSafeRouterUrl")
                            } else {
                                tool
                            }
                        }

                        else -> tool
                    }
                }
            }
        } else {
            // With no usable safe-management route, the groups pass through unchanged.
            this
        }

        // 移除安全管理选项
        return mergedList
            .map { group -> group.filterNot { it.uniCode == SAFE_MANAGMENT_CODE } }
            .filter { it.isNotEmpty() }
    }

    /**
     * 提取企业成员审核并过滤列表
     * @return Pair<企业成员审核工具, 过滤后的列表>
     */
    fun extractAndRemoveMemberApply(): Pair<AddressBookTool?, List<List<AddressBookTool>>> {
        // If several tools carry the member-apply code, all of them are filtered out, but only the
        // last one seen is returned.
        var apply: AddressBookTool? = null
        val filteredList = addressBookResources
            ?.map { group ->
                group.filter {
                    (it.uniCode == MEMBER_APPLY_CODE).also { isMatch ->
                        if (isMatch) apply = it
                    }.not()
                }
            }
            ?.filter { it.isNotEmpty() }
            ?.appendSafeManagementToOrgTree() // 应用安全管理合并逻辑
            ?: emptyList()

        // A null addressBookResources yields null paired with an empty list.
        return apply to filteredList
    }
}
