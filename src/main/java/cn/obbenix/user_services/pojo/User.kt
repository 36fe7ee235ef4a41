package cn.obbenix.user_services.pojo

/** The signed-in user, as the back-end's user info gives it: one model for the session and the screens. */
typealias User = cn.obbenix.manager.model.pojo.User
