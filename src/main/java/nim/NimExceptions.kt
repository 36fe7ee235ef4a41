package nim

import com.netease.nimlib.sdk.StatusCode

/** An IM call that answered with a failure code. */
class NimFailureException(val status: StatusCode) : Exception("nim failed: $status")

/** An IM call that failed without saying why. */
class NullResultException : Exception("nim failed without a result")
