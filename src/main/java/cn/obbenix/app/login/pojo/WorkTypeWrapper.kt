package cn.obbenix.app.login.pojo

import java.io.Serializable

/**
 * A work type as the work type picker takes and answers it (JSON): its profession and the skill
 * tags under it, each picked or not.
 */
data class WorkTypeWrapper(
    val professionId: Long? = null,
    val professionName: String? = null,
    val skillTags: MutableList<SkillTag>? = null,
) : Serializable

/** A skill tag; a tag with [skillTags] is a group of them. */
data class SkillTag(
    val skillTagName: String? = null,
    val skillTags: MutableList<SkillTag>? = null,
    var selected: Boolean = false,
) : Serializable {
    fun children(): MutableList<SkillTag> = skillTags ?: mutableListOf()

    /** 0 nothing picked, 1 some of a group picked, 2 all (a tag without children: picked). */
    fun state(): Int {
        val kids = children()
        if (kids.isEmpty()) return if (selected) 2 else 0
        val picked = kids.count { it.state() != 0 }
        val full = kids.count { it.state() == 2 }
        return when {
            picked == 0 -> 0
            full == kids.size -> 2
            else -> 1
        }
    }
}

/** Marks as picked each tag that [other] (the tags picked before) holds by name. */
fun List<SkillTag>?.copyStateFromOther(other: List<SkillTag>?) {
    this?.forEach { tag ->
        val old = other?.firstOrNull { it.skillTagName == tag.skillTagName } ?: return@forEach
        if (tag.children().isEmpty()) tag.selected = true else tag.children().copyStateFromOther(old.skillTags)
    }
}

/** Drops the tags that are not picked. */
fun MutableList<SkillTag>.removeUnSelectPart() {
    removeAll { it.state() == 0 }
    forEach { it.children().removeUnSelectPart() }
}
