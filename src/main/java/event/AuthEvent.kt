package event

/** Posted when an action needs the real-name verification that the user has not done. */
class AuthEvent
