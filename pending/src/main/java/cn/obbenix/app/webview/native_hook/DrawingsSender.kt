package cn.obbenix.app.webview.native_hook

import json.GsonHolder

/**
 * 将绘图数据序列化为 JSON 后交给绘图服务。
 *
 * @param model AxzNativeModel 实例
 * @param drawingsData 待传递的绘图数据
 */
class DrawingsSender(
    private val model: AxzNativeModel,
    private val drawingsData: Any
) {
    /**
     * 发送绘图数据。
     *
     * @return 服务返回结果；服务不可用时返回 null
     */
    suspend operator fun invoke(): Boolean? {
        // A missing service returns null before the data is serialized.
        val bridge = model.drawingService ?: return null
        val gson = GsonHolder.instance()
        val json = gson.adapter(Any::class.java).lenient().toJson(drawingsData)
        return bridge.sendDrawings(json)
    }
}
