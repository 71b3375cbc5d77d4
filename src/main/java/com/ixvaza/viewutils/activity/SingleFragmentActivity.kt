/*
 * Hosts one fragment from getFragment in fl_container of a data-bound layout. The fragment is
 * created and committed only when none is found under FRAGMENT_TAG. After recreation the restored
 * fragment is kept and getFragment is not called again.
 */
package com.ixvaza.viewutils.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.ixvaza.commonresources.databinding.SingleFragmentActivityLayoutBinding
import com.ixvaza.viewutils.R

abstract class SingleFragmentActivity : AppCompatActivity() {

    private lateinit var binding: SingleFragmentActivityLayoutBinding

    abstract fun getFragment(): Fragment

    private companion object {
        const val FRAGMENT_TAG = "FRAGMENT_TAG"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.single_fragment_activity_layout)
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, getFragment(), FRAGMENT_TAG)
                .commit()
        }
    }

}
