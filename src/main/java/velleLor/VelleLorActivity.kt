/*
 * Hosts VelleLorFragment in content_frame and routes back navigation through that frame. On back,
 * a WebViewFragment in the frame first steps back through its web history. Otherwise the activity
 * finishes and plays a downward exit transition. The toolbar's home button takes the same path.
 */
package velleLor

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.ixvaza.mpossdk.R
import com.ixvaza.utils.TransitionHelper
import passwordrecovery.VelleLorFragment
import webview.WebViewFragment

class VelleLorActivity : AppCompatActivity() {
    override fun onBackPressed() {
        // An empty frame gives null, but a fragment of another type there makes this cast throw.
        val fragment = supportFragmentManager.findFragmentById(R.id.content_frame) as WebViewFragment?
        if (fragment != null && fragment.canGoBackWebView())
            fragment.goBackWebView()
        else {
            this.finish()
            TransitionHelper.outToDownTransition(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.password_recovery_web_view_layout)
        setSupportActionBar(findViewById(R.id.toolbar))
        with(supportFragmentManager.beginTransaction()) {
            setCustomAnimations(R.anim.layout_in_alpha, 0)
            add(R.id.content_frame, VelleLorFragment())
            commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // Returns true for every item, so all menu selections are reported as handled.
        return true
    }

}
