/*
 * Encodes the feedback rules for an answer. NONE may move to LIKE or DISLIKE, LIKE may only go
 * back to NONE, and DISLIKE is final. The next-state helpers return null when the matching button
 * must stay inactive. toLabel maps NONE to an empty label.
 */
package answer

fun FeedbackType.isNone(): Boolean {
    return this == FeedbackType.NONE
}

fun FeedbackType.canSwitchTo(target: FeedbackType): Boolean {
    return when (this) {
        FeedbackType.NONE -> target == FeedbackType.LIKE || target == FeedbackType.DISLIKE

        FeedbackType.LIKE -> {
            target == FeedbackType.NONE
        }

        // 已经踩过，无点赞入口
        FeedbackType.DISLIKE -> false
    }
}

/**
 * A null result means the dislike action is unavailable, so only NONE produces a new state here.
 */
fun FeedbackType.nextDislikeState(): FeedbackType? {
    return when (this) {
        // 无反馈 -> 允许直接踩
        FeedbackType.NONE -> FeedbackType.DISLIKE
        // 已点赞或已点踩 点踩按钮不可点
        FeedbackType.LIKE, FeedbackType.DISLIKE -> null
    }
}

fun FeedbackType.nextLikeState(): FeedbackType? {
    return when (this) {
        // 无反馈 -> 允许直接点赞
        FeedbackType.NONE -> FeedbackType.LIKE
        // 已点赞 -> 允许取消点赞
        FeedbackType.LIKE -> FeedbackType.NONE
        // 已点踩 -> 点赞按钮不可点
        FeedbackType.DISLIKE -> null
    }
}

fun FeedbackType.toLabel(): String {
    return when (this) {
        FeedbackType.NONE -> ""
        FeedbackType.LIKE -> "like"
        FeedbackType.DISLIKE -> "dislike"
    }
}
