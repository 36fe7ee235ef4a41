/*
 * Keeps the set of feature codes that enable address book actions, stored in a multi-process MMKV
 * instance and mirrored in memory. The set is read from storage once, on first use of the object.
 * saveFeatureCodes writes storage first and then replaces the in-memory set, and every can check
 * reads only the in-memory set. A code absent from the set means the action is denied. A set saved
 * by another process reaches this process's memory copy only through this process's own load or
 * save.
 */
package addressbook2

import com.tencent.mmkv.MMKV
import java.util.concurrent.atomic.AtomicReference

object PermissionCache {
    /**
     * MULTI_PROCESS_MODE lets other app processes open the same store.
     */
    private val store: MMKV = MMKV.mmkvWithID("frame_permission", MMKV.MULTI_PROCESS_MODE)
    /**
     * The atomic reference lets any thread read a whole set that was swapped in at once; with
     * nothing stored, the set is empty and every check returns false.
     */
    private val featureCodes: AtomicReference<Set<String>> =
        AtomicReference(store.decodeStringSet("frame_feature_codes") ?: emptySet())

    /**
     * Each check is an exact, case-sensitive membership test of one fixed code, with the ent
     * checks and the pro checks using separate codes.
     */
    fun canAddEntDepartment(): Boolean =
        featureCodes.get().contains("app:cmp_ent_add_department_btn")

    fun canAddEntMember(): Boolean =
        featureCodes.get().contains("app:cmp_ent_add_member_btn")

    fun canBatchDeleteEntMember(): Boolean =
        featureCodes.get().contains("app:cmp_ent_batch_delete_member")

    fun canManageEntDepartment(): Boolean =
        featureCodes.get().contains("app:cmp_ent_department_manage_btn")

    fun canExitEnt(): Boolean =
        featureCodes.get().contains("app:cmp_ent_exit_btn")

    fun canEditEntJobTypeWages(): Boolean =
        featureCodes.get().contains("app:cmp_ent_job_type_wages_btn")

    fun canManageEntTeam(): Boolean =
        featureCodes.get().contains("app:cmp_ent_team_manage_btn")

    fun canEditEntTeam(): Boolean =
        featureCodes.get().contains("app:cmp_ent_team_edit_btn")

    fun canSetEntTeamManager(): Boolean =
        featureCodes.get().contains("app:cmp_ent_team_manager_set_btn")

    fun canInviteProCompany(): Boolean =
        featureCodes.get().contains("app:cmp_pro_invite_company_btn")

    fun canInviteProTeam(): Boolean =
        featureCodes.get().contains("app:cmp_pro_invite_team_btn")

    fun canAddProDepartment(): Boolean =
        featureCodes.get().contains("app:cmp_pro_add_department_btn")

    fun canAddProGroup(): Boolean =
        featureCodes.get().contains("app:cmp_pro_add_group_btn")

    fun canAddProMember(): Boolean =
        featureCodes.get().contains("app:cmp_pro_add_member_btn")

    fun canManageProDepartment(): Boolean =
        featureCodes.get().contains("app:cmp_pro_department_manage_btn")

    fun canManageProCompany(): Boolean =
        featureCodes.get().contains("app:cmp_pro_company_manage_btn")

    fun canExitPro(): Boolean =
        featureCodes.get().contains("app:cmp_pro_exit_btn")

    fun canManageProGroup(): Boolean =
        featureCodes.get().contains("app:cmp_pro_group_manage_btn")

    fun canEditProJobTypeWages(): Boolean =
        featureCodes.get().contains("app:cmp_pro_job_type_wages_btn")

    fun canManageProTeam(): Boolean =
        featureCodes.get().contains("app:cmp_pro_team_manage_btn")

    fun canSetProTeamManage(): Boolean =
        featureCodes.get().contains("app:cmp_pro_set_team_manage_btn")

    fun canBatchDeleteProMember(): Boolean =
        featureCodes.get().contains("app:cmp_pro_batch_delete_member")

    fun canSetProBatchProfession(): Boolean =
        featureCodes.get().contains("app:cmp_pro_batch_profession_set_btn")

    /**
     * A null or empty list clears every permission, and toSet drops duplicate codes.
     */
    fun saveFeatureCodes(codes: List<String>?) {
        val set = codes?.toSet() ?: emptySet()
        // Because storage is written before memory, a failure during encode leaves the in-memory
        // set unchanged.
        store.encode("frame_feature_codes", set)
        featureCodes.set(set)
    }
}
