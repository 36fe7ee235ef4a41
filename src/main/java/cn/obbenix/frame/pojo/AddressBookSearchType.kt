/*
 * Pairs each address-book search type's request value with its UI label; ALL has none.
 */
package cn.obbenix.frame.pojo

/**
 * 通讯录搜索类型
 * value：搜索类型取值，label：UI 文案
 */
enum class AddressBookSearchType(val value: String?, val label: String) {
    ALL(null, "综合"),
    PERSON("PERSON", "人员"),
    ORG("ORG", "单位/项目"),
    TEAM("TEAM", "班组"),
    JOB("JOB", "岗位"),
}
