/*
 * Maps each SMS verification purpose to the integer type code that getValue returns, running from
 * 4 to 8.
 */
package cn.obbenix.manager.common

enum class SmsCode(private val type: Int) {
    LOGIN_MANAGER(4),
    //登录APP后用的短信验证码类型
    LOGIN_APP(5),
    //管理端注册校验手机号码时调用的短信验证码类型
    VERIFY_PHONE(6),
    EDIT_PHONE(7),
    BANK(8);

    fun getValue(): Int {
        return type
    }

}
