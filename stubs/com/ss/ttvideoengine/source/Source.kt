// Stand-in (see TTVideoEngine.kt): the SDK's play sources, a direct URL list or a VID with its auth token.
package com.ss.ttvideoengine.source

import com.ss.ttvideoengine.Resolution

interface Source

class DirectUrlSource(val items: List<UrlItem>) : Source {
    class UrlItem(val url: String?, val cacheKey: String?) {
        class Builder {
            private var url: String? = null
            private var cacheKey: String? = null
            fun setUrl(url: String?) = apply { this.url = url }
            fun setCacheKey(cacheKey: String?) = apply { this.cacheKey = cacheKey }
            fun build() = UrlItem(url, cacheKey)
        }
    }

    class Builder {
        private val items = mutableListOf<UrlItem>()
        fun addItem(item: UrlItem) = apply { items.add(item) }
        fun build() = DirectUrlSource(items.toList())
    }
}

class VidPlayAuthTokenSource(val vid: String?, val playAuthToken: String?, val resolution: Resolution?) : Source {
    class Builder {
        private var vid: String? = null
        private var playAuthToken: String? = null
        private var resolution: Resolution? = null
        fun setVid(vid: String?) = apply { this.vid = vid }
        fun setPlayAuthToken(token: String?) = apply { playAuthToken = token }
        fun setResolution(resolution: Resolution?) = apply { this.resolution = resolution }
        fun build() = VidPlayAuthTokenSource(vid, playAuthToken, resolution)
    }
}
