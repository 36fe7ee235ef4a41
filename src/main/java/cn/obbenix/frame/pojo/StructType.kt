package cn.obbenix.frame.pojo

/**
 * value is the lowercase string form, independent of the constant's name.
 */
enum class StructType(val value: String) {
    ENTERPRISE("enterprise"),

    // 部门
    DEPARTMENT("department"),

    // 项目
    PROJECT("project"),

    // 分包
    SUBCONTRACT("subcontract"),

    // 班组
    TEAM("team"),

    // 用户
    MEMBER("member"),

    // 分组
    GROUP("group"),

    // 其他
    OTHER("other")
}
