/*
 * The messages paths of the stand-in back-end (app.nim.ImApiService): the IM accounts it registers
 * for each person (the account and token the IM SDK stand-in signs in with).
 */
package backend

import backend.StandInBackend.collection
import java.util.UUID

object ImRoutes {

    const val ACCOUNTS = "im.accounts"

    fun register() {
        // The person's IM account, registered on first query.
        StandInBackend.route("POST", "/im-center/api/im/account/register/query") { call ->
            val imAccount = call.param("imAccount")
            val kept = collection(ACCOUNTS).firstOrNull { it["imAccount"] == imAccount }
                ?: mutableMapOf<String, Any?>("imAccount" to imAccount, "accountId" to call.param("accountId"),
                    "token" to UUID.randomUUID().toString()).also { collection(ACCOUNTS).add(it) }
            listOf(kept)
        }
    }
}
