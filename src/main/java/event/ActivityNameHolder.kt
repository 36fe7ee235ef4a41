package event

/**
 * 保存 Activity 名称
 */
class ActivityNameHolder(var activityName: String?)
