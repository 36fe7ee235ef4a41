/*
 * Lists five workspace kinds. Declaration order fixes each ordinal.
 */
package cn.obbenix.frame.pojo

enum class WorkspaceType {
    GENERAL_ENT,
    GENERAL_PROJECT,
    GOVERNMENT,
    AGENCY_ENT,
    OMS;
}
