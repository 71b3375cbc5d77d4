/*
 * Shows a full-screen screen whose only content is a NavHostFragment running the pending movements
 * navigation graph. onCreate sets the window flags before the superclass call, inflates the shared
 * container layout and then adds the host fragment.
 */
package main.view.home.account.dalmera

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import com.ixvaza.commonresources.databinding.SingleFragmentActivityLayoutBinding
import com.ixvaza.mpossdk.R

class DalmeRaActivity : AppCompatActivity() {

    private lateinit var binding: SingleFragmentActivityLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.single_fragment_activity_layout)

        initFragment();
    }

    private fun initFragment(){
        // When the activity is recreated, the fragment manager restores the tagged fragment by
        // itself, so this lookup skips a second transaction that would replace it and reset
        // navigation.
        if (supportFragmentManager.findFragmentByTag("FRAGMENT_TAG") == null) {
            val ft = supportFragmentManager.beginTransaction()

            val fragment = NavHostFragment.create(R.navigation.pending_movements_graph)
            ft.replace(R.id.fl_container, fragment, "FRAGMENT_TAG")

            ft.commit()
        }
    }

    companion object
}
