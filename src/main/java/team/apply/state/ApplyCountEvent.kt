/*
 * Sealed event type whose only case carries an unread apply count result.
 */
package team.apply.state

import cn.obbenix.team.v2.pojo.ApplyCountResult

sealed class ApplyCountEvent {

    /***
     * 未读数量
     */
    data class UnReadCount(val applyCountResult: ApplyCountResult) : ApplyCountEvent()


}
