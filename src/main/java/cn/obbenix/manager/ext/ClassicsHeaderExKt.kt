/*
 * Replaces the header's secondary tip text through reflection on a private field; any failure is
 * silently ignored and the header keeps its text.
 */
package cn.obbenix.manager.ext

import com.scwang.smart.refresh.header.ClassicsHeader

/**
 * 通过反射修改 ClassicsHeader 的 mTextSecondary 文字
 */
fun ClassicsHeader.modifyFloorTips(str: String = "释放切换项目") {
    try {
        val classicsHeader =
            ClassicsHeader::class.java.getDeclaredField("mTextSecondary")
        classicsHeader.isAccessible = true
        classicsHeader.set(this, str)
    } catch (e: Exception) {

    }
}
