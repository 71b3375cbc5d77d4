/*
 * Hosts the help screen: it inflates the activity layout, installs the toolbar as the action bar
 * with a custom back arrow, and turns the home button into a back press.
 */
package com.ixvaza.help.hub.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import app.result.IntentBuilder
import com.ixvaza.help.hub.R
import com.utils.ixvaza.architecture.ActivityIntentBuilder

class HelpActivity : AppCompatActivity() {

    private var toolbar: Toolbar? = null

    companion object {
        /**
         * Returns a new builder on each call, already pointed at this activity class.
         */
        fun getIntentBuilder(): IntentBuilder {
            return ActivityIntentBuilder().apply {
                setClass(HelpActivity::class.java)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_help)

        setupToolbar()
    }

    private fun setupToolbar() {
        // If the layout has no view with this id, the toolbar stays null and no action bar is
        // installed from it.
        toolbar = findViewById(R.id.toolbar)

        toolbar?.let {
            setSupportActionBar(it)
            it.setTitle(R.string.toolbar_title)
        }

        val arrowBack = ResourcesCompat.getDrawable(resources, R.drawable.toolbar_arrow_back, null)

        // Without an action bar, all of the up-button setup below is skipped.
        val actionBar = supportActionBar ?: return

        // Configurar la barra de navegación y mostrar el indicador de retorno
        actionBar.setDisplayHomeAsUpEnabled(true)

        // Mostrar el botón de la izquierda
        actionBar.setDisplayShowHomeEnabled(true)

        // Ocultar el título
        actionBar.setDisplayShowTitleEnabled(false)

        actionBar.setHomeAsUpIndicator(arrowBack)


    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home (up) button triggers a back press, and the call still falls through to super,
        // whose result is returned.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
