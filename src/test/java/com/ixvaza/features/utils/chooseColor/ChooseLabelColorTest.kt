/*
 * Robolectric test that hosts MaterialChooseLabelColorFragment in a FragmentActivity, given the
 * colour picked before. The colour list is laid out so its rows exist, the tick marks are read,
 * and a colour button is tapped. The pick comes back as the activity's OK result under
 * "key_color_picked", and the activity finishes.
 */
package com.ixvaza.features.utils.chooseColor

import android.app.Activity
import android.app.Application
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixvaza.features.utils.chooseColor.presentation.MaterialChooseLabelColorFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.tap

/**
 * A product's label colour: the colour picked before comes marked, and picking one returns it as
 * #RRGGBB and closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChooseLabelColorTest {

    @Test
    fun thePickedColourIsMarkedAndANewPickIsReturned() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment right away, so its list can be found on the next line.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MaterialChooseLabelColorFragment.newInstance("#d81b60"))
            .commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.colorsList)
        // Exact measure and layout make the list bind its first rows.
        // findViewHolderForAdapterPosition returns null for rows never laid out, and the `!!`
        // below would then fail.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        fun item(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView
        // The colour passed to newInstance matches the item at position 1, so only that row shows
        // its tick.
        assertEquals(View.INVISIBLE, item(0).findViewById<View>(R.id.tickImage).visibility)
        assertEquals(View.VISIBLE, item(1).findViewById<View>(R.id.tickImage).visibility)

        // Tapping the third colour gives RESULT_OK with "#8E24AA" and finishes the activity.
        tap(item(2).findViewById<View>(R.id.colorButton))

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("#8E24AA", shadowOf(activity).resultIntent.getStringExtra("key_color_picked"))
        assertTrue(activity.isFinishing)
    }
}
