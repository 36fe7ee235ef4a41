package cn.obbenix.job_hunting.ui

import reflect.TypeHolder

/**
 * Keeps List<String> as a runtime type for Gson parsing.
 */
class ProfessionNamesTypeToken : TypeHolder<List<String>>() {
}
