/*
 * The stand-in back-end's recruiting and job-hunting paths (see StandInBackend): worker cards,
 * recruitments and teams are kept as they are sent, and searches and filter conditions are answered
 * from them.
 */
package backend

@Suppress("UNCHECKED_CAST")
object JobRoutes {

    private const val PAGE_SIZE = 20

    fun register() {
        StandInBackend.route("POST", "/api/job/worker/search") { call -> searchWorkers(call) }
        StandInBackend.route("GET", "/api/job/search") { call -> searchJobs(call) }
        StandInBackend.route("POST", "/api/job/team/search") { call -> searchTeams(call) }
        // A team's details, its open positions and projects page by page, following it, and its leader's phone.
        StandInBackend.route("GET", "/api/job/team/detail") { call -> teamDetail(call) }
        StandInBackend.route("GET", "/api/job/team/recruits") { call ->
            paged(StandInBackend.collection("recruits").filter { same(it["teamId"], call.param("teamId")) }, call)
        }
        StandInBackend.route("GET", "/api/job/team/projects") { call -> paged(teamOf(call)["projects"] as? List<Any?> ?: emptyList(), call) }
        StandInBackend.route("POST", "/api/job/team/follow") { call ->
            val user = userOf(call)
            val follows = StandInBackend.collection("teamFollows")
            follows.removeAll { it["userId"] == user && same(it["teamId"], call.param("teamId")) }
            val follow = call.param("follow") == "true"
            if (follow) follows.add(mutableMapOf("userId" to user, "teamId" to teamOf(call)["teamId"]))
            follow
        }
        // A recruiter's card and their open positions (all, or of one work type).
        StandInBackend.route("GET", "/api/job/recruiter/person") { call ->
            StandInBackend.collection("users").firstOrNull { same(it["personId"], call.param("personId")) } ?: throw StandInBackend.Failure(404, "用户不存在")
        }
        StandInBackend.route("GET", "/api/job/recruiter/jobs") { call ->
            val jobId = call.param("jobId")?.toLongOrNull() ?: 0L
            val found = StandInBackend.collection("recruits").filter { same(it["personId"], call.param("personId")) && (jobId == 0L || same(it["jobId"], "$jobId")) }
            (paged(found, call) as Map<String, Any?>) + ("page" to (call.param("pageNum")?.toIntOrNull() ?: 1))
        }
        StandInBackend.route("GET", "/api/job/person/phone") { call ->
            StandInBackend.collection("users").firstOrNull { same(it["personId"], call.param("personId")) }?.get("phoneNumber")
                ?: throw StandInBackend.Failure(404, "暂无联系方式")
        }
        // Transferring a team (the leader's identities, OrgRoutes): the members it can go to, the
        // transfer, then the former leader leaving it or staying as a worker.
        // Team and project QR codes and invitations, and joining a team by them (an identity, OrgRoutes).
        StandInBackend.route("GET", "/team/qrcode") { call ->
            StandInBackend.collection("qrcodes").firstOrNull { it["id"].toString() == call.param("qrcodeId") } ?: throw StandInBackend.Failure(404, "二维码已失效")
        }
        StandInBackend.route("GET", "/team/invite") { call -> invite(call) }
        StandInBackend.route("POST", "/team/invite/handle") { call ->
            val invite = invite(call)
            invite["inviteState"] = call.param("state")?.toDouble()?.toInt()
            if (invite["inviteState"] == 1) join(userOf(call), invite["teamId"])
            true
        }
        StandInBackend.route("POST", "/team/join") { call -> join(userOf(call), call.param("teamId")?.toDouble()?.toLong()) }
        StandInBackend.route("GET", "/team/members") { call ->
            val teamId = call.param("teamId")?.toLongOrNull()
            OrgRoutes.identities.filter { (it["teamId"] as? Number)?.toLong() == teamId && it["identityType"] != 2 && it["name"].toString().contains(call.param("keyword").orEmpty()) }
                .map { mapOf("workerId" to it["userId"], "realName" to it["name"], "perfessionStr" to it["profession"], "workspaceName" to it["workspaceName"],
                    "roleCode" to if (it["identityType"] == 3) "plat_actingmonitor" else "plat_worker") }
        }
        StandInBackend.route("POST", "/team/transfer") { call ->
            val (user, mine) = teamIdentities(call)
            val leader = mine.firstOrNull { it["identityType"] == 2 } ?: throw StandInBackend.Failure(403, "只有班组长可以转让班组")
            val to = OrgRoutes.identities.firstOrNull { it["teamId"] == leader["teamId"] && (it["userId"] as? Number)?.toLong() == call.param("workerId")?.toDouble()?.toLong() }
                ?: throw StandInBackend.Failure(404, "成员不存在")
            to["identityType"] = 2
            OrgRoutes.identities.remove(leader)
            mapOf("retained" to OrgRoutes.identities.any { it["userId"] == user && it["teamId"] == leader["teamId"] })
        }
        StandInBackend.route("POST", "/team/leave") { call -> OrgRoutes.identities.removeAll(teamIdentities(call).second) }
        StandInBackend.route("POST", "/team/stay") { call ->
            val user = userOf(call)
            val team = OrgRoutes.identities.firstOrNull { (it["teamId"] as? Number)?.toLong() == call.param("teamId")?.toDouble()?.toLong() } ?: throw StandInBackend.Failure(404, "班组不存在")
            val id = OrgRoutes.identities.size + 1L
            OrgRoutes.identities.add(mutableMapOf("id" to id, "userId" to user, "identityType" to 1, "name" to "工人", "teamId" to team["teamId"], "workspaceName" to team["workspaceName"]))
            mapOf("identityId" to id, "identityName" to "工人")
        }
        // The signed-in user's recruitments, newest first, and closing their jobs.
        StandInBackend.route("GET", "/api/job/recruit/mine") { call ->
            val user = userOf(call)
            val mine = StandInBackend.collection("recruits").filter { it["publisherId"] == user }.sortedByDescending { (it["updateTime"] as? Number)?.toDouble() ?: 0.0 }
            val page = call.param("pageNum")?.toIntOrNull() ?: 1
            mapOf("list" to mine.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE), "total" to mine.size, "pageNum" to page)
        }
        StandInBackend.route("POST", "/api/job/close") { call ->
            val user = userOf(call)
            val ids = call.body.getAsJsonArray("jobIds").map { it.asLong }
            StandInBackend.collection("recruits").filter { it["publisherId"] == user && (it["jobId"] as? Number)?.toLong() in ids }
                .forEach { it["status"] = "CLOSED" }
            true
        }
        // Publishing (or, with a recruitmentId, editing) a recruitment: one kept job per work type,
        // a job keeping its id while its work type stays, kept as sent; they show in My recruitments
        // and searches. A publisher without real-name verification has them held until reminded.
        StandInBackend.route("POST", "/api/job/recruit/publish") { call ->
            val user = userOf(call)
            val recruits = StandInBackend.collection("recruits")
            fun next(key: String) = (recruits.toList().maxOfOrNull { (it[key] as? Number)?.toLong() ?: 0L } ?: 0L) + 1
            val recruitId = call.param("recruitmentId")?.toDouble()?.toLong() ?: next("recruitId")
            val old = recruits.filter { it["publisherId"] == user && (it["recruitId"] as? Number)?.toLong() == recruitId }
            recruits.removeAll(old)
            val sent = StandInBackend.plain(call.body) as Map<String, Any?>
            val verified = verified(user)
            val jobs = (sent["recruitJobs"] as? List<Map<String, Any?>>).orEmpty().map { job ->
                val profession = job["recruitJobProfession"] as? Map<String, Any?>
                val name = profession?.get("professionName")?.toString()
                val kept = old.firstOrNull { it["professionId"] == profession?.get("professionId") }
                mutableMapOf<String, Any?>("recruitId" to recruitId, "jobId" to ((kept?.get("jobId") as? Number)?.toLong() ?: next("jobId")), "title" to name,
                    "professionId" to profession?.get("professionId"), "professions" to listOfNotNull(name), "publisherId" to user,
                    "status" to (kept?.get("status") ?: if (verified) "OPEN" else "TO_BE_RELEASED"), "updateTime" to System.currentTimeMillis(),
                    "workHourStartTime" to call.param("workHourStartTime"), "workHourEndTime" to call.param("workHourEndTime"),
                    "recruit" to sent - "recruitJobs", "job" to job).also { recruits.add(it) }
            }
            mapOf("recruitId" to recruitId, "jobIds" to jobs.map { it["jobId"] }, "verifyStatus" to verified)
        }
        cardEditRoutes()
        // A kept recruitment (by its id or one of its jobs) as it was sent, each job with its id and status.
        StandInBackend.route("GET", "/api/job/recruit/detail") { call ->
            val user = userOf(call)
            val mine = StandInBackend.collection("recruits").filter { it["publisherId"] == user }
            fun id(entry: Map<String, Any?>?, key: String) = (entry?.get(key) as? Number)?.toLong()
            val recruitId = call.param("recruitId")?.toLong() ?: id(mine.firstOrNull { id(it, "jobId") == call.param("jobId")?.toLong() }, "recruitId")
            val jobs = mine.filter { id(it, "recruitId") == recruitId }.ifEmpty { throw StandInBackend.Failure(404, "招工不存在") }
            (jobs[0]["recruit"] as? Map<String, Any?>).orEmpty() + mapOf("recruitId" to recruitId, "recruitJobs" to jobs.map { job ->
                (job["job"] as? Map<String, Any?>).orEmpty().let { it + mapOf("jobId" to job["jobId"], "jobStatus" to job["status"], "jobQuoteVO" to it["theJobQuote"]) }
            })
        }
        // The details form: its options by key, the user's projects, and the details saved onto the
        // recruitment's jobs (option titles looked up from the kept options).
        StandInBackend.route("GET", "/api/job/options") { call ->
            val keys = call.param("keys").orEmpty().split(",")
            StandInBackend.collection("options").filter { it["key"] in keys }
        }
        StandInBackend.route("GET", "/api/job/projects") { call ->
            val user = userOf(call)
            StandInBackend.collection("projects").filter { it["userId"] == user }
        }
        StandInBackend.route("POST", "/api/job/recruit/info") { call ->
            val user = userOf(call)
            val sent = StandInBackend.plain(call.body) as Map<String, Any?>
            val jobs = StandInBackend.collection("recruits").filter { it["publisherId"] == user && (it["recruitId"] as? Number)?.toLong() == (sent["recruitId"] as? Number)?.toLong() }
                .ifEmpty { throw StandInBackend.Failure(404, "招工不存在") }
            fun title(key: String, code: Any?) = StandInBackend.collection("options").firstOrNull { it["key"] == key && it["code"] == code }?.get("name")
            val manual = sent["projectInfo"] as? Map<String, Any?>
            val projectId = (sent["axzoProjectId"] as? Number)?.toLong()?.takeIf { it != 0L }
            val info = mapOf("axzoProjectId" to projectId, "settlePeriodType" to sent["settlePeriodType"], "settlePeriodTypeTitle" to title("settlementInterval", sent["settlePeriodType"]),
                "settlePeriodPercent" to sent["settlePeriodPercent"], "settleFinalPayDateType" to sent["settleFinalPayDateType"],
                "workDurationType" to sent["workDurationType"], "workDurationTypeTitle" to title("employmentCycle", sent["workDurationType"]),
                "qualifyingType" to sent["qualifyingType"], "qualifyingTypeTitle" to title("probationPeriod", sent["qualifyingType"]),
                "quantities" to sent["projectSize"], "onBoardTime" to sent["onBoardTime"], "recruitWelfare" to sent["recruitWelfare"],
                "recruitProject" to manual.orEmpty() + mapOf("projectStatus" to (if (projectId != null) "EXIST" else if (manual != null) "MANUAL" else null),
                    "projectDescription" to sent["projectOverview"], "projectPictures" to sent["recruitProjectPictures"]))
            jobs.forEach { job ->
                job["recruit"] = (job["recruit"] as? Map<String, Any?>).orEmpty() + info
                job["job"] = (job["job"] as? Map<String, Any?>).orEmpty() + ("description" to sent["attachmentRemark"])
            }
            true
        }
        // Held jobs go out once the publisher is verified.
        StandInBackend.route("POST", "/api/job/recruit/remind") { call ->
            val user = userOf(call)
            if (!verified(user)) throw StandInBackend.Failure(403, "请先完成实名认证")
            val ids = call.body.getAsJsonArray("jobIds").map { it.asLong }
            StandInBackend.collection("recruits").filter { it["publisherId"] == user && (it["jobId"] as? Number)?.toLong() in ids && it["status"] == "TO_BE_RELEASED" }
                .forEach { it["status"] = "OPEN" }
            true
        }
        // Whether the user prices their jobs themselves, as kept for them (nothing kept: not said).
        StandInBackend.route("GET", "/api/job/recruit/publishStatus") { call ->
            val user = userOf(call)
            StandInBackend.collection("users").firstOrNull { it["id"] == user }?.get("pricingEditable")
        }
        // The kept job templates, a work type's units, and the content check against the kept sensitive words.
        StandInBackend.route("GET", "/api/job/templates") { StandInBackend.collection("jobTemplates").toList() }
        StandInBackend.route("POST", "/api/job/profession/units") { call -> unitsOf(call.param("professionId")) }
        StandInBackend.route("GET", "/api/job/profession/detail") { call ->
            mapOf("professionId" to call.param("professionId")?.toDouble()?.toLong(), "units" to unitsOf(call.param("professionId")))
        }
        StandInBackend.route("POST", "/api/job/sensitive/check") { call ->
            val words = StandInBackend.collection("sensitiveWords").mapNotNull { it["word"]?.toString() }
            call.body.keySet().associateWith { key -> words.none { call.body.get(key).asString.contains(it) } }
        }
        // The worker list's banners, and the signed-in user's card (or the one asked for), its hunting
        // status and its counters, from what is kept.
        StandInBackend.route("GET", "/api/job/banners") { mapOf("bannerConfigurations" to StandInBackend.collection("banners").toList()) }
        StandInBackend.route("GET", "/api/job/worker/card") { call -> cardOf(call) }
        StandInBackend.route("POST", "/api/job/worker/huntStatus") { call ->
            cardOf(call)["huntStatus"] = call.body.get("online").asBoolean
            true
        }
        StandInBackend.route("GET", "/api/job/browse/count") { call ->
            val user = userOf(call)
            fun count(name: String) = StandInBackend.collection(name).count { it["userId"] == user }
            mapOf("myRecruitCount" to StandInBackend.collection("recruits").count { it["publisherId"] == user }, "followCount" to count("follows"),
                "connectCount" to count("connects"), "collectCount" to count("collects"), "browseCount" to count("browses"))
        }
        // The filter conditions of a list: the work types its kept entries hold, and an age range.
        StandInBackend.route("GET", "/api/job/conditions") { call ->
            val source = when (call.param("type")) {
                "JOB" -> "recruits"
                "TEAM" -> "teams"
                else -> "workerCards"
            }
            val professions = StandInBackend.collection(source).toList()
                .flatMap { (it["professions"] as? List<Any?>).orEmpty() }.map { it.toString() }.distinct()
            listOf(
                mapOf("title" to "工种", "fillerType" to "可多选", "conditionType" to "CHECK_MULTIPLE", "key" to "profession",
                    "items" to professions.map { mapOf("title" to it, "code" to it, "key" to "profession") }),
                mapOf("title" to "工龄", "fillerType" to "年", "conditionType" to "INPUT", "key" to "workAge",
                    "items" to listOf("MIN" to "最小工龄", "MAX" to "最大工龄").map { (code, title) -> mapOf("title" to title, "code" to code, "key" to "workAge") }),
            )
        }
        // Workers recommended for the published work types: open cards holding one of them.
        StandInBackend.route("POST", "/api/job/platform/recommend") { call ->
            val names = call.body.getAsJsonArray("professionNames")?.map { it.asString }.orEmpty()
            mapOf("data" to matching(names).take(call.param("pageSize")?.toDouble()?.toInt() ?: PAGE_SIZE))
        }
        // One-key invitation: the user's job is sent to each matching worker, and kept as invited.
        StandInBackend.route("POST", "/api/job/invite") { call ->
            val user = userOf(call)
            val job = StandInBackend.collection("recruits").firstOrNull { it["publisherId"] == user && (it["jobId"] as? Number)?.toLong() == call.param("jobId")?.toDouble()?.toLong() }
                ?: throw StandInBackend.Failure(404, "岗位不存在")
            // One worker (personId) when the job is sent to them from their card.
            val person = call.param("personId")
            (if (person != null) StandInBackend.collection("workerCards").filter { same((it["realNameCertificationInfo"] as? Map<String, Any?>)?.get("personId"), person) }
            else matching((job["professions"] as? List<Any?>).orEmpty().map { it.toString() })).forEach {
                StandInBackend.collection("invitations").add(mutableMapOf("jobId" to job["jobId"], "cardId" to it["id"], "userId" to user))
            }
            job["jobInvite"] = "INVITE"
            mapOf("jobInvite" to job["jobInvite"])
        }
        StandInBackend.route("GET", "/api/job/detail") { call -> jobDetail(call) }
        // Collecting a job (collect true) or taking it out; answers whether it is collected now.
        StandInBackend.route("POST", "/api/job/collect") { call ->
            val user = userOf(call)
            val collects = StandInBackend.collection("jobCollects")
            collects.removeAll(collects.filter { it["userId"] == user && same(it["jobId"], call.param("jobId")) })
            val collect = call.param("collect") == "true"
            if (collect) collects.add(mutableMapOf("userId" to user, "jobId" to call.param("jobId")?.toDouble()?.toLong()))
            collect
        }
        // Option lists of the publish screens by key, from the kept dictionaries.
        StandInBackend.route("GET", "/api/job/dictionaries") { call ->
            call.param("keys").orEmpty().split(",").filter { it.isNotEmpty() }
                .associateWith { key -> StandInBackend.collection("dictionaries").filter { it["key"] == key }.map { it["value"] } }
        }
        // The work types offered for publishing, from the kept dictionary.
        StandInBackend.route("GET", "/api/job/professions") { call ->
            StandInBackend.collection("professions").take(call.param("limit")?.toIntOrNull() ?: PAGE_SIZE)
        }
        // Platform-assisted publishing: one kept job per work type, for the platform to fill in;
        // the answer says whether the publisher is verified.
        StandInBackend.route("POST", "/api/job/platform/upsert") { call ->
            val user = userOf(call)
            val recruits = StandInBackend.collection("recruits")
            fun next(key: String) = (recruits.toList().maxOfOrNull { (it[key] as? Number)?.toLong() ?: 0L } ?: 0L) + 1
            val recruitId = next("recruitId")
            val jobs = call.body.getAsJsonArray("recruitJobProfessions").map { StandInBackend.plain(it) as Map<String, Any?> }.map { job ->
                mutableMapOf<String, Any?>("recruitId" to recruitId, "jobId" to next("jobId"), "title" to job["professionName"], "professionId" to job["professionId"],
                    "professions" to listOfNotNull(job["professionName"]), "jobSkills" to job["jobSkills"], "publisherId" to user, "platform" to true,
                    "status" to "OPEN", "updateTime" to System.currentTimeMillis()).also { recruits.add(it) }
            }
            val verified = StandInBackend.collection("users").any { it["id"] == user && (it["verifiedStatus"] as? Number)?.toInt() == 2 }
            mapOf("recruitId" to recruitId, "jobIds" to jobs.map { it["jobId"] }, "verifyStatus" to verified)
        }
        // The worker card page: a card by id (0: the user's own), whether it is theirs and which
        // collect (starId) holds it; collecting anything by type; the card's hunting status (refused
        // until places and work types are filled in) and its saved video (PERSON_INFO), taken out
        // by VIDEO_INFO (both saved with the editors' sections, below).
        StandInBackend.route("GET", "/api/job/worker/card/detail") { call ->
            val user = userOf(call)
            val id = call.param("huntCardId")
            val card = StandInBackend.collection("workerCards").firstOrNull { if (id == "0") it["userId"] == user else same(it["id"], id) } ?: throw StandInBackend.Failure(404, "名片不存在")
            val star = StandInBackend.collection("collects").firstOrNull { it["userId"] == user && it["type"] == "HUNT_CARD" && same(card["id"], it["targetId"]?.toString()) }
            val info = (card["realNameCertificationInfo"] as? Map<String, Any?>).orEmpty() + ("isAuthed" to verified(card["userId"] ?: ""))
            card + mapOf("selfHuntCard" to (card["userId"] == user), "starId" to star?.get("id"), "realNameCertificationInfo" to info, "huntStatus" to card["huntStatusCode"])
        }
        StandInBackend.route("POST", "/api/collect") { call ->
            val user = userOf(call)
            val collects = StandInBackend.collection("collects")
            collects.removeAll(collects.filter { it["userId"] == user && it["type"] == call.param("type") && it["targetId"] == call.param("targetId") })
            val collect = call.param("collect") == "true"
            if (collect) collects.add(mutableMapOf("id" to System.nanoTime(), "userId" to user, "type" to call.param("type"), "targetId" to call.param("targetId")))
            collect
        }
        StandInBackend.route("POST", "/api/job/worker/card/huntStatus") { call ->
            val card = cardOf(call)
            if ((card["expectAddresses"] as? List<*>).isNullOrEmpty() || (card["expectJobs"] as? List<*>).isNullOrEmpty()) throw StandInBackend.Failure(43020104, "请先完善找活信息")
            card["huntStatusCode"] = call.param("huntStatus")
            true
        }
    }

    /**
     * The card's editors: each saves its section of the signed-in user's card (made on the first
     * save), answering "200"; a missing part is refused with 43020104, a text holding a kept
     * sensitive word with its section's code.
     */
    private fun cardEditRoutes() {
        fun cardOfUser(call: StandInBackend.Call): MutableMap<String, Any?> {
            val user = userOf(call)
            val cards = StandInBackend.collection("workerCards")
            return cards.firstOrNull { it["userId"] == user } ?: mutableMapOf<String, Any?>("id" to cards.size + 1, "userId" to user).also { cards.add(it) }
        }
        fun list(card: MutableMap<String, Any?>, key: String) = (card[key] as? List<Map<String, Any?>>).orEmpty().toMutableList().also { card[key] = it }
        fun keepJobs(card: MutableMap<String, Any?>, jobs: List<Map<String, Any?>>) {
            card["expectJobs"] = jobs.map { job ->
                val id = job["professionId"]?.toString()?.toDoubleOrNull()?.toLong()
                job + mapOf("professionId" to id, "professionName" to (job["professionName"] ?: StandInBackend.collection("professions")
                    .firstOrNull { (it["professionId"] as? Number)?.toLong() == id }?.get("professionName")))
            }
            card["professions"] = (card["expectJobs"] as List<Map<String, Any?>>).mapNotNull { it["professionName"] }
        }
        StandInBackend.route("POST", "/api/job/worker/card/save") { call ->
            val card = cardOfUser(call)
            val words = StandInBackend.collection("sensitiveWords").mapNotNull { it["word"]?.toString() }
            fun refused(text: Any?) = words.any { text?.toString().orEmpty().contains(it) }
            fun section(key: String) = (call.body.get(key)?.let { StandInBackend.plain(it) } as? Map<String, Any?>).orEmpty()
            fun code(code: String) = mapOf("errorCode" to code)
            when (call.param("saveType")) {
                "PERSON_INFO" -> section("personInfo").let {
                    if (refused(it["introduction"])) return@route code("43020101")
                    // The interview video (the stand-in has no review: it is approved at once).
                    card.putAll(it.filterKeys { key -> !key.startsWith("video") })
                    if (it["videoUrl"] != null) card["videoInfo"] = it.filterKeys { key -> key.startsWith("video") } + ("videoStatus" to "APPROVED")
                }
                "HUNT_INFO" -> section("huntInfo").let {
                    val places = it["expectAddresses"] as? List<Map<String, Any?>>
                    if (places.isNullOrEmpty()) return@route code("43020104")
                    card.putAll(it - "expectJobs")
                    card["orgWorkerCount"] = it["orgWorkerCount"]?.toString()?.toIntOrNull()
                    card["cityName"] = places.first()["city"]
                    keepJobs(card, (it["expectJobs"] as? List<Map<String, Any?>>).orEmpty())
                }
                "PROJECT_EXPERIENCE" -> section("projectExperience").let {
                    if (refused(it["projectName"])) return@route code("43020102")
                    if (it["projectName"]?.toString().isNullOrBlank() || (it["professions"] as? List<*>).isNullOrEmpty()) return@route code("43020104")
                    val projects = list(card, "projectExperiences")
                    val at = projects.indexOfFirst { p -> it["id"] != null && p["id"] == it["id"] }
                    val project = it + ("id" to (it["id"] ?: "${card["id"]}-${System.nanoTime()}"))
                    if (at >= 0) projects[at] = project else projects.add(project)
                }
                "CERTIFICATION" -> section("certification").let {
                    if (refused(it["name"])) return@route code("43020103")
                    if (it["name"]?.toString().isNullOrBlank() || (it["pics"] as? List<*>).isNullOrEmpty()) return@route code("43020104")
                    val certificates = list(card, "certifications")
                    val at = certificates.indexOfFirst { c -> c["name"] == (it["originalName"]?.toString()?.ifEmpty { null } ?: it["name"]) }
                    val certificate = mapOf("name" to it["name"], "pics" to it["pics"])
                    if (at >= 0) certificates[at] = certificate else certificates.add(certificate)
                }
                "VIDEO_INFO" -> card.remove("videoInfo")
                else -> return@route code("43020104")
            }
            code("200")
        }
        StandInBackend.route("POST", "/api/job/worker/card/certificate/delete") { call ->
            list(cardOfUser(call), "certifications").apply { removeAll { it["name"] == call.param("name") } }.map { it["name"] }
        }
        StandInBackend.route("POST", "/api/job/worker/card/project/delete") { call ->
            list(cardOfUser(call), "projectExperiences").removeAll { it["id"]?.toString() == call.param("id") }
        }
        // The work types wished for after the role choice, with their names from the kept dictionary.
        StandInBackend.route("POST", "/api/job/worker/expectJobs") { call ->
            keepJobs(cardOfUser(call), (call.body.get("expectJobs")?.let { StandInBackend.plain(it) } as? List<Map<String, Any?>>).orEmpty())
            true
        }
    }

    private fun matching(names: List<String>) = StandInBackend.collection("workerCards").toList()
        .filter { card -> card["huntStatus"] != false && (card["professions"] as? List<Any?>).orEmpty().any { it.toString() in names } }

    /** A kept job as its details page shows it to the user: its sections and the buttons they may use. */
    private fun jobDetail(call: StandInBackend.Call): Map<String, Any?> {
        val user = userOf(call)
        val recruits = StandInBackend.collection("recruits")
        val job = recruits.firstOrNull { same(it["jobId"], call.param("jobId")) } ?: throw StandInBackend.Failure(404, "岗位不存在")
        val recruit = (job["recruit"] as? Map<String, Any?>).orEmpty()
        val sent = (job["job"] as? Map<String, Any?>).orEmpty()
        val address = recruit["recruitAddress"] as? Map<String, Any?>
        val publisher = StandInBackend.collection("users").firstOrNull { it["id"] == job["publisherId"] }
        val age = (StandInBackend.collection("users").firstOrNull { it["id"] == user }?.get("age") as? Number)?.toInt()
        val own = job["publisherId"] == user
        val open = job["status"] == "OPEN"
        val items = listOf(
            mapOf("itemType" to 1, "data" to mapOf("title" to job["title"], "data" to publisher?.let { mapOf("realName" to it["realName"]) })),
            mapOf("itemType" to 2, "data" to mapOf("publishTime" to (job["updateTime"] as? Number)?.let { java.text.SimpleDateFormat("yyyy-MM-dd").format(it.toLong()) }, "status" to job["status"])),
            mapOf("itemType" to 3, "data" to mapOf("professions" to job["professions"], "workHourStartTime" to job["workHourStartTime"], "workHourEndTime" to job["workHourEndTime"],
                "lat" to address?.get("lat"), "lng" to address?.get("lng"))),
            mapOf("itemType" to 4, "data" to mapOf("address" to address?.get("fullName"), "projectName" to recruit["projectName"])),
            mapOf("itemType" to 5, "data" to recruits.filter { it !== job && it["publisherId"] == job["publisherId"] && it["status"] == "OPEN" }.map { mapOf("title" to it["title"]) }),
        )
        val min = (sent["ageRequireMin"] as? Number)?.toInt()
        val max = (sent["ageRequireMax"] as? Number)?.toInt()
        return mapOf("personId" to (publisher?.get("personId") ?: job["publisherId"]), "recruitId" to job["recruitId"], "shareTitle" to job["title"], "items" to items,
            "isCollect" to StandInBackend.collection("jobCollects").any { it["userId"] == user && it["jobId"] == job["jobId"] },
            "exceedAgeRequire" to (age != null && (min != null && age < min || max != null && age > max)),
            "buttonState" to mapOf("showCloseButton" to (own && job["status"] != "CLOSED"), "showUpdateButton" to own, "showInvitationButton" to (own && open),
                "jobInvite" to job["jobInvite"], "showContactBossButton" to !own, "showCollectButton" to !own, "showShareButton" to open,
                "showAuthLayout" to !verified(user)))
    }

    private fun invite(call: StandInBackend.Call) = StandInBackend.collection("invites").firstOrNull { it["id"].toString() == call.param("inviteId")?.toDouble()?.toLong()?.toString() }
        ?: throw StandInBackend.Failure(404, "邀请不存在")

    /** The user joins the team as a worker, once. */
    private fun join(user: Any, teamId: Any?): Boolean {
        if (OrgRoutes.identities.any { it["userId"] == user && (it["teamId"] as? Number)?.toLong() == (teamId as? Number)?.toLong() }) throw StandInBackend.Failure(4, "你已在该班组中")
        val name = StandInBackend.collection("users").firstOrNull { it["id"] == user }?.get("realName")
        return OrgRoutes.identities.add(mutableMapOf("userId" to user, "identityType" to 1, "name" to (name ?: "工人"), "teamId" to (teamId as? Number)?.toLong()))
    }

    /** The signed-in user and their identities in the team the call names. */
    private fun teamIdentities(call: StandInBackend.Call): Pair<Any, List<MutableMap<String, Any?>>> {
        val user = userOf(call)
        return user to OrgRoutes.identities.filter { it["userId"] == user && (it["teamId"] as? Number)?.toLong() == call.param("teamId")?.toDouble()?.toLong() }
    }

    private fun verified(user: Any) = StandInBackend.collection("users").any { it["id"] == user && (it["verifiedStatus"] as? Number)?.toInt() == 2 }

    private fun unitsOf(professionId: String?) = StandInBackend.collection("professions")
        .firstOrNull { (it["professionId"] as? Number)?.toLong() == professionId?.toDouble()?.toLong() }?.get("units") as? List<Any?> ?: emptyList<Any?>()

    private fun userOf(call: StandInBackend.Call): Any = StandInBackend.collection("sessions")
        .firstOrNull { it["token"] == call.token?.removePrefix("Bearer ") }?.get("userId") ?: throw StandInBackend.Failure(401, "登录已失效，请重新登录")

    private fun cardOf(call: StandInBackend.Call): MutableMap<String, Any?> {
        val id = call.param("cardId")
        val user = if (id == null) userOf(call) else null
        return StandInBackend.collection("workerCards").firstOrNull { if (id == null) it["userId"] == user else it["id"].toString() == id }
            ?: throw StandInBackend.Failure(404, "名片不存在")
    }

    private fun searchWorkers(call: StandInBackend.Call): Any {
        val keyword = call.param("keyword").orEmpty()
        val city = call.param("cityCode").orEmpty()
        val conditions = call.body.get("filterConditions")?.let { StandInBackend.plain(it) as? List<Map<String, Any?>> }.orEmpty()
        val page = call.param("pageNum")?.toDouble()?.toInt() ?: 1
        val found = StandInBackend.collection("workerCards").toList().filter { card ->
            val name = (card["realNameCertificationInfo"] as? Map<String, Any?>)?.get("name")?.toString().orEmpty()
            val professions = (card["professions"] as? List<Any?>).orEmpty().map { it.toString() }
            (keyword.isEmpty() || name.contains(keyword) || professions.any { it.contains(keyword) }) &&
                (city.isEmpty() || card["cityCode"] == city) && meets(card, conditions)
        }.sortedByDescending { ((if (call.param("sortBy") == "AXZO_SCORE") it["score"] else it["updateTime"]) as? Number)?.toDouble() ?: 0.0 }
        return mapOf("list" to found.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE), "total" to found.size, "pageNum" to page)
    }

    /** Whether a kept card or team meets the picked filter conditions (work types, years of work). */
    private fun meets(entry: Map<String, Any?>, conditions: List<Map<String, Any?>>) = conditions.all { condition ->
        val values = (condition["values"] as? List<Map<String, Any?>>).orEmpty()
        when (condition["key"]) {
            "profession" -> values.any { it["code"] in (entry["professions"] as? List<Any?>).orEmpty().map { p -> p.toString() } }
            "workAge" -> {
                val age = (entry["workAge"] as? Number)?.toInt() ?: 0
                values.all { v ->
                    val bound = v["value"]?.toString()?.toIntOrNull()
                    bound == null || if (v["code"] == "MIN") age >= bound else age <= bound
                }
            }
            else -> true
        }
    }

    /** Teams for the user's hunting work types (none while the user's card names none), filtered and sorted. */
    private fun searchTeams(call: StandInBackend.Call): Any {
        val user = userOf(call)
        val expected = (StandInBackend.collection("workerCards").firstOrNull { it["userId"] == user }?.get("expectJobs") as? List<Map<String, Any?>>)
            .orEmpty().mapNotNull { it["professionName"]?.toString() }
        val conditions = call.body.get("filterConditions")?.let { StandInBackend.plain(it) as? List<Map<String, Any?>> }.orEmpty()
        val page = call.param("pageNum")?.toDouble()?.toInt() ?: 1
        val found = StandInBackend.collection("teams").toList()
            .filter { team -> (team["professions"] as? List<Any?>).orEmpty().any { it.toString() in expected } && meets(team, conditions) }
            .sortedByDescending { ((if (call.param("sortBy") == "AXZO_SCORE") it["score"] else it["updateTime"]) as? Number)?.toDouble() ?: 0.0 }
        return mapOf("list" to found.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE), "total" to found.size, "enabled" to expected.isNotEmpty())
    }

    private fun same(kept: Any?, sent: String?) = kept != null && (kept as? Number)?.toLong() == sent?.toDouble()?.toLong()

    private fun teamOf(call: StandInBackend.Call) = StandInBackend.collection("teams").firstOrNull { same(it["teamId"], call.param("teamId")) }
        ?: throw StandInBackend.Failure(404, "班组不存在")

    private fun paged(found: List<Any?>, call: StandInBackend.Call): Any {
        val page = call.param("pageNum")?.toIntOrNull() ?: 1
        return mapOf("list" to found.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE), "totalCount" to found.size)
    }

    /** The team, its members (identities in it), its projects and whether the user follows it (not their own team). */
    private fun teamDetail(call: StandInBackend.Call): Any {
        val team = teamOf(call)
        val user = runCatching { userOf(call) }.getOrNull()
        val members = OrgRoutes.identities.filter { same(it["teamId"], call.param("teamId")) }
            .map { member -> mapOf("name" to StandInBackend.collection("users").firstOrNull { it["id"] == member["userId"] }?.get("realName")) }
        return mapOf(
            "teamPerson" to mapOf("teamName" to team["teamName"], "name" to team["leaderName"], "intro" to team["intro"]),
            "teamTag" to team["professions"], "teamPersons" to members, "teamProjects" to team["projects"],
            "isFollow" to StandInBackend.collection("teamFollows").any { it["userId"] == user && it["teamId"] == team["teamId"] },
            "isShowFollow" to (user != null && team["userId"] != user)
        )
    }

    /** Kept recruitments whose title holds the keyword, in the city, of the picked work types (opts[i]). */
    private fun searchJobs(call: StandInBackend.Call): Any {
        val keyword = call.param("keyword").orEmpty()
        val city = call.param("cityCode").orEmpty()
        val picked = generateSequence(0) { it + 1 }.takeWhile { call.param("opts[$it].key") != null }
            .filter { call.param("opts[$it].key") == "profession" }.map { call.param("opts[$it].codes").orEmpty().split(",") }.toList()
        val page = call.param("pageNum")?.toIntOrNull() ?: 0
        val found = StandInBackend.collection("recruits").toList().filter { job ->
            val professions = (job["professions"] as? List<Any?>).orEmpty().map { it.toString() }
            job["title"].toString().contains(keyword) && (city.isEmpty() || job["cityCode"] == city) &&
                picked.all { codes -> professions.any { it in codes } }
        }.sortedByDescending { ((if (call.param("sortBy") == "AXZO_SCORE") it["score"] else it["updateTime"]) as? Number)?.toDouble() ?: 0.0 }
        return mapOf("list" to found.drop(page * PAGE_SIZE).take(PAGE_SIZE), "total" to found.size, "pageNum" to page)
    }
}
