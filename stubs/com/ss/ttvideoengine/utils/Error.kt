// Stand-in (see com/ss/ttvideoengine/TTVideoEngine.kt): the SDK's play error.
package com.ss.ttvideoengine.utils

class Error(val domain: String?, val code: Int, val description: String? = null) {
    override fun toString() = "Error(domain=$domain, code=$code, description=$description)"
}
