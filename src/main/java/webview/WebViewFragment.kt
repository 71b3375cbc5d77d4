package webview

/**
 * Implemented by fragments that show a web view; their activity asks them to step back through the
 * page history before it handles the back key itself.
 */
interface WebViewFragment {
    fun canGoBackWebView(): Boolean
    fun goBackWebView()
}
