/*
 * Pairs an optional title with a required, non-null list of ProjectItem entries.
 */
package cn.obbenix.frame.pojo

data class ProjectCard(
    val title: String? = null,
    val item: List<ProjectItem>
)
