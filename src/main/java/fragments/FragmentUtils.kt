package fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ixvaza.mpossdk.R

object FragmentUtils {

    /**
     * The fragment shown in the screen's content frame, or null when none is shown.
     */
    @JvmStatic
    fun getCurrentFragment(fragmentManager: FragmentManager): Fragment? =
        fragmentManager.findFragmentById(R.id.content_frame)
}
