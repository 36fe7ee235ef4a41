/*
 * The home screen's paths of the stand-in back-end (cn.obbenix.home.repositories.HomeApi and
 * MessageApi). Lists answer from the collections below, each item of a workspace carrying its
 * "workspaceId": a request for a workspace gets its items only. Tests and the calls that create
 * them fill the collections. The data board's template and picks (DATA_BOARDS, DATA_BOARD_PICKS)
 * are at paths the tree does not name: /home/dataBoard/template and /home/dataBoard/config.
 */
package backend

import backend.StandInBackend.collection

object HomeRoutes {

    const val PENDING = "home.pending"
    const val TOOLS = "home.tools"
    const val CARDS = "home.cards"
    const val APPS = "home.apps"
    const val ORGS = "home.orgs"
    const val MESSAGES = "home.messages"
    const val FILTER_TYPES = "home.filterTypes"
    /** App versions on offer: name, versionCode, description, url, isForce. */
    const val VERSIONS = "home.versions"
    /** Start-up adverts: imageUrl, routerUrl. */
    const val ADVERTS = "home.adverts"
    const val PENDANTS = "home.pendants"
    const val HELP = "home.help"
    const val DEVICES = "home.devices"
    const val SWITCHES = "home.switches"
    /** The account's basic status (godMode ...), the last record kept. */
    const val BASIC_STATUS = "home.basicStatus"
    /** The data board's modules: type, moduleCode, moduleName, child (moduleCode, moduleFullName, desc). */
    const val DATA_BOARDS = "home.dataBoards"
    /** The cards picked for each data board type: type, moduleCodes. */
    const val DATA_BOARD_PICKS = "home.dataBoardPicks"
    /** The workspaces the home data can be shown for, by type: type, workspaceId, name (/home/data/workspaces, a path of ours). */
    const val DATA_WORKSPACES = "home.dataWorkspaces"

    /** The items of [name] for the call's workspace (all of them when it names none). */
    private fun ofWorkspace(name: String, call: StandInBackend.Call) = collection(name).toList().filter { item ->
        val asked = call.param("workspaceId") ?: return@filter true
        item["workspaceId"] == null || item["workspaceId"].toString().removeSuffix(".0") == asked
    }

    /** The newest version above the caller's [versionCode], if any. */
    private fun newerVersion(versionCode: Int) = collection(VERSIONS).toList()
        .filter { ((it["versionCode"] as? Number)?.toInt() ?: 0) > versionCode }
        .maxByOrNull { (it["versionCode"] as Number).toInt() }

    fun register() {
        StandInBackend.route("GET", "/home/dataBoard/template") { call ->
            val type = call.param("type")
            val picked = (collection(DATA_BOARD_PICKS).firstOrNull { it["type"] == type }?.get("moduleCodes") as? List<Any?>).orEmpty()
            collection(DATA_BOARDS).filter { it["type"] == type }.map { board ->
                board + ("child" to (board["child"] as? List<Map<String, Any?>>).orEmpty().map { card -> card + ("isSelect" to picked.contains(card["moduleCode"])) })
            }
        }
        StandInBackend.route("POST", "/home/dataBoard/config") { call ->
            val type = call.body.get("type").asString
            val codes = call.body.getAsJsonArray("moduleCodes").map { it.asString }
            if (codes.size > 6) throw StandInBackend.Failure(400, "最多可选6项")
            collection(DATA_BOARD_PICKS).removeIf { it["type"] == type }
            collection(DATA_BOARD_PICKS).add(mutableMapOf("type" to type, "moduleCodes" to codes))
            null
        }
        StandInBackend.route("GET", "/home/pending/page") { call ->
            val items = ofWorkspace(PENDING, call)
            val page = call.param("page")?.toInt() ?: 1
            val size = call.param("size")?.toInt() ?: 10
            mapOf(
                "records" to items.drop((page - 1) * size).take(size),
                "page" to mapOf("pageNo" to page, "hasNext" to (page * size < items.size)),
                "total" to items.size
            )
        }
        StandInBackend.route("GET", "/home/pending/count") { call -> ofWorkspace(PENDING, call).size }
        StandInBackend.route("GET", "/home/tools") { call -> ofWorkspace(TOOLS, call) }
        StandInBackend.route("GET", "/home/cards") { call -> listOf(mapOf("itemList" to ofWorkspace(CARDS, call))) }
        StandInBackend.route("GET", "/home/apps") { call -> ofWorkspace(APPS, call) }
        StandInBackend.route("GET", "/home/applications") { call -> ofWorkspace(APPS, call) }
        StandInBackend.route("GET", "/home/message/unread") { call ->
            val items = ofWorkspace(MESSAGES, call)
            mapOf("records" to items, "page" to mapOf("pageNo" to 1, "hasNext" to false), "total" to items.size)
        }
        StandInBackend.route("GET", "/home/orgs") { collection(ORGS).toList() }
        StandInBackend.route("GET", "/home/app/upgrade") { call -> newerVersion(call.param("versionCode")?.toInt() ?: 0) ?: emptyMap<String, Any?>() }
        StandInBackend.route("GET", "/basic/app/update") { newerVersion(0) ?: emptyMap<String, Any?>() }
        StandInBackend.route("GET", "/home/versionOrAd") { call ->
            mapOf("bannerData" to collection(ADVERTS).lastOrNull(), "appVersionData" to newerVersion(call.param("versionCode")?.toInt() ?: 0))
        }
        StandInBackend.route("GET", "/home/pendant") { collection(PENDANTS).lastOrNull() ?: mapOf("switchFlag" to false) }
        StandInBackend.route("GET", "/home/helpConfig") { collection(HELP).lastOrNull() }
        StandInBackend.route("POST", "/home/helpConfig") { call ->
            (StandInBackend.plain(call.body) as MutableMap<String, Any?>).also { collection(HELP).add(it) }
        }
        StandInBackend.route("POST", "/home/device") { call ->
            collection(DEVICES).add(StandInBackend.plain(call.body) as MutableMap<String, Any?>); null
        }
        StandInBackend.route("POST", "/home/switchProj") { call ->
            collection(SWITCHES).add(StandInBackend.plain(call.body) as MutableMap<String, Any?>); null
        }
        StandInBackend.route("GET", "/home/basicStatus") { collection(BASIC_STATUS).lastOrNull() ?: emptyMap<String, Any>() }
        StandInBackend.route("GET", "/home/banner") { call ->
            collection("home.banners").filter { it["module"].toString().removeSuffix(".0") == call.param("module") }
        }
        StandInBackend.route("GET", "/home/app/workspaces") { call ->
            ofWorkspace(APPS, call).filter { it["appId"] == call.param("appId") }
        }
        StandInBackend.route("GET", "/home/data/workspaces") { call ->
            collection(DATA_WORKSPACES).filter { it["type"]?.toString()?.removeSuffix(".0") == call.param("type") }
        }
        StandInBackend.route("GET", "/home/jobSeekers/count") { collection("home.jobSeekers").size }
        StandInBackend.route("GET", "/pudge/webApi/message/v1/msg/filter/type") { collection(FILTER_TYPES).toList() }
    }
}
