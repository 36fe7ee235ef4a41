/*
 * Refresh kinds whose string value equals each constant's name.
 */
package cn.obbenix.frame.pojo

enum class RefreshDataType(val value: String) {
    LEVEL("LEVEL"),

    DELETE("DELETE"),

    UPDATE("UPDATE");
}
