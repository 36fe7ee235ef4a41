package exception

/** The content check failed; map holds each checked field and whether it passed. */
class SensitiveWordException(val map: Map<String, Boolean>) : Exception()
