package cn.obbenix.app.webview

import android.os.Bundle

/**
 * Browses a document (/web/reader): the "url" extra in X5's WebView, titled with its "name" until
 * the page gives its own title.
 */
class PreviewBrowseActivity : WebViewActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        getBinding()?.titleBar?.setTitle(intent.getStringExtra("name"))
    }
}
