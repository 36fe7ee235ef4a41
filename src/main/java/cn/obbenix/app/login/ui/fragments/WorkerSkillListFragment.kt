/*
 * Skill list screen that reuses TypeListFragment with list type 0.
 */
package cn.obbenix.app.login.ui.fragments

class WorkerSkillListFragment : TypeListFragment() {
    override fun listType(): Int = 0
}
