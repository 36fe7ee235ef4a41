package service

/** Saves the user's workspace settings (e.g. `dataWorkspaceId`, the workspace the home data shows). */
interface WorkspaceService {
    fun updateWorkspace(params: MutableMap<String, Any?>)
}
