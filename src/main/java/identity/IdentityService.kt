package identity

/** Looks up the user's identity (e.g. type 3, a team leader) in a workspace; null when there is none. */
interface IdentityService {
    suspend fun loadIdentity(param: Map<String, Any>): Map<String, Any>?
}
