/*
 * Hosts the CVV entry screen by inflating its binding layout, and builds the intent that opens it.
 * The card is stored under CvvFragment.CARD_KEY, which is the key CvvFragment.getCvvLength looks
 * up in the activity's intent.
 */
package com.ixvaza.payments.additionaldata.cvvImplementation.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.result.IntentBuilder
import com.ixvaza.payments.additionaldata.cvvImplementation.databinding.CvvActivityBinding
import com.ixvaza.payments.additionaldata.cvvImplementation.ui.fragments.CvvFragment
import com.ixvaza.payments.additionaldata.cvvPublic.model.CvvCardData
import com.utils.ixvaza.architecture.ActivityIntentBuilder

class CvvActivity : AppCompatActivity() {

    private lateinit var binding: CvvActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CvvActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    companion object {
        fun getIntentBuilder(card: CvvCardData): IntentBuilder {
            return ActivityIntentBuilder().apply {
                setClass(CvvActivity::class.java)
                // putSerializable needs CvvCardData to be Serializable, and the key must stay
                // equal to the one the fragment reads.
                setData(Bundle().apply { putSerializable(CvvFragment.CARD_KEY, card) })
            }
        }
    }
}
