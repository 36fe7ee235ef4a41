package cn.obbenix.startup.tools.ui

/** The setting kit's rows, in the order they are listed. */
enum class SettingItem(val title: String) {
    H5("H5 页面"),
    NATIVE_WEB_VIEW("原生 WebView"),
    PAY_V2("订单支付"),
    GEO_FENCE("电子围栏"),
    WATERMARK_CAMERA("水印相机"),
    IMAGE_UPLOAD("图片上传"),
    PUBLISH_LABOUR("发布劳务"),
    MY_LABOUR("我的劳务"),
    RN_DEBUG("RN 调试"),
    AI_ASSISTANT("AI 助手"),
    SELECT_WORK_TYPE("选择工种"),
    SELECT_TEAM_CATEGORY("选择班组类别"),
}
