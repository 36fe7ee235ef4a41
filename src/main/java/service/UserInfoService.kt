package service

/** The signed-in user's details (a service; null where none is built). */
interface UserInfoService
