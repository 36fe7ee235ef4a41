/*
 * Declares a Gson type token for List<String>, used to parse profession names.
 */
package cn.obbenix.job_hunting.ui

import com.google.gson.reflect.TypeToken as TypeHolder

class ProfessionNamesTypeToken : TypeHolder<List<String>>() {
}
