package service

/** The workbench module's service. */
interface WorkbenchService {
    /** Collects ([collect]) or takes out the item [id] of [type] ("HUNT_CARD": a worker card); answers whether it is collected now. */
    suspend fun setCollect(collect: Boolean, id: Long, type: String): Boolean?
}
