package cn.obbenix.app.login.pojo

import com.tencent.mmkv.MMKV
import json.GsonHolder

/**
 * 产品版本配置本地存储（[MMKV]）。
 *
 * 持久化 JSON 经 [GsonHolder] 取得的 JSON 适配器（lenient 模式）读写，职责：
 * - 本地持久化、重启不丢；
 * - [clear]：清除本地配置；
 * - [shouldShowHomePopup]：首页弹窗展示与否。
 *
 * [isHomeInto] 规则：
 * - 无数据或 configList 为空 → true（不弹引导）；
 * - configList 中找不到 key=="is_home_into" → true（不弹引导）；
 * - 找到该 key：status==1 且 value 非空 → true（不弹引导）；
 *   status==1 且 value 为 null → false（弹引导）；
 *   status 不为 1 → false（弹引导）。
 */
object ProductVersionConfigManager {

    private const val KEY = "product_version_config"
    private const val KEY_HOME_INTO = "is_home_into"

    /**
     * Opened lazily on first access; the MMKV instance ID reuses KEY, which is also the entry key
     * inside it.
     */
    private val kv: MMKV by lazy { MMKV.mmkvWithID(KEY) }

    /**
     * 保存完整配置；传入 null 时清除。
     */
    fun save(config: ProductVersionConfig?) {
        if (config == null) {
            // Removing the entry makes a later load return null.
            kv.remove(KEY)
            return
        }
        val json = GsonHolder.getInstance()
            .adapter(ProductVersionConfig::class.java)
            .lenient()
            .toJson(config)
        kv.encode(KEY, json)
    }

    /**
     * 读取完整配置；未存储或解析失败返回 null，解析失败时清除缓存。
     */
    fun load(): ProductVersionConfig? {
        val jsonStr = kv.decodeString(KEY)
        // A missing or blank string returns null and leaves storage untouched.
        if (jsonStr.isNullOrBlank()) {
            return null
        }
        return runCatching {
            GsonHolder.getInstance()
                .adapter(ProductVersionConfig::class.java)
                .lenient()
                .fromJson(jsonStr)
        }.onFailure {
            // Dropping the unreadable entry means a bad value fails once, then reads as absent.
            // runCatching also catches failures from the adapter lookup.
            kv.remove(KEY)
        }.getOrNull()
    }

    /**
     * 是否已进入首页——首页弹窗的判断依据。
     *
     * 按 `configList` 中 key == "is_home_into" 的 status 决定：
     * - status == 1 且 value 有值（非 null）→ true（已有数据，不弹引导弹窗）；
     * - 其他（status 不为 1，或 status == 1 但 value 为 null）→ false（弹引导弹窗）；
     * - 无数据 / configList 为空 / 找不到该 key → true（默认已进入，不弹）。
     */
    fun isHomeInto(): Boolean {
        // Reads and parses storage on every call; nothing is cached in memory.
        return computeIsHomeInto(load())
    }

    /**
     * 是否应显示首页弹窗：[isHomeInto] 为 false 时显示。
     */
    fun shouldShowHomePopup(): Boolean {
        return !isHomeInto()
    }

    /** 清除本地存储 */
    fun clear() {
        kv.remove(KEY)
    }

    private fun computeIsHomeInto(config: ProductVersionConfig?): Boolean {
        val configList = config?.configList
        // 无数据或空 → 默认已进入，不弹引导
        if (configList.isNullOrEmpty()) return true
        // Only the first item with this key counts; later duplicates are ignored.
        val item = configList.firstOrNull { it.key == KEY_HOME_INTO }
        // 找不到该 key → 默认已进入，不弹引导
        if (item == null) return true
        val status = item.status
        // status==1 且 value 非 null → 已进入，不弹；其他（status 不为 1，或 1 但 value 为 null）→ 弹引导
        if (status == 1) {
            return isValueTruthy(item.value)
        }
        // Also reached when status is null.
        return false
    }

    /** value 是否"有值"（对象型用 != null 判断，空对象 {} 也算有值） */
    private fun isValueTruthy(value: ProductConfigValue?): Boolean = value != null
}
