/*
 * Declares four distinct Int constants, 0 through 3, naming personnel-detail section kinds.
 */
package cn.obbenix.frame.pojo

const val PERSONNEL_DETAILS_AND_LAYOUT_OF_USER_ACCOUNTS = 0
const val PERSONNEL_DETAILS_USER_BASIC_INFORMATION = 1
const val PERSONNEL_DETAILS_AND_JOB_INFORMATION = 2
const val PERSONNEL_DETAILS_PROJECT_DEPARTMENT_INFORMATION = 3
