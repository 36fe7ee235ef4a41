package session

/** The signed-in session's data that a post's actions may need; kept by the post operations. */
class SessionRepository
