package cn.obbenix.smart_robot.ui.weights

/** Where a resolver finds an answer's media ([MediaResourceResolver]). */
enum class ApiSource {
    REMOTE_API,
    LOCAL_FIRST_FRAME,
    MARKDOWN_PROVIDED,
}
