package cn.obbenix.nim.pojo

// Bodies and answers of the IM back-end calls whose fields no built screen reads yet.
class ChatRecordWrapper
class GroupStatList
class PersonAccount(val accountId: String? = null)
class VisaTipsBean
class VisaTipsParams
class VisaTipsOperatParams
