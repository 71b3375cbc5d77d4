/*
 * Checks the binding done by TrackingStepAdapter's view holder against a real inflated
 * tracking_step layout. shown() parses a step from JSON with Gson, binds it as a middle step and
 * flushes the data binding. The test then reads the icon's resource id through Robolectric's
 * drawable shadow and the colour from the image's background tint list.
 */
package app.tracking.ui

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import app.tracking.model.TrackingStep
import com.google.gson.Gson
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.TrackingStepBindingImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A shipment's step as the tracking screen's list shows it: the icon of its label and the colour of
 * its state (reached, current or still pending).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackingStepAdapterTest {

    /**
     * An AppCompat theme wraps the application context so the layout inflates and its theme
     * attributes resolve.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)

    private fun shown(json: String, nextStepIsCompleted: Boolean): TrackingStepBindingImpl {
        // The generated binding is built directly over a root inflated without a parent, with no
        // binding component.
        val binding = TrackingStepBindingImpl(null, LayoutInflater.from(context).inflate(R.layout.tracking_step, null))
        TrackingStepAdapter.TrackingStepViewHolder(binding)
            .bind(Gson().fromJson(json, TrackingStep::class.java), nextStepIsCompleted, isFirstStep = false, isLastStep = false)
        // Runs pending bindings now, so the image is read after the bound values are applied
        // rather than before.
        binding.executePendingBindings()
        return binding
    }

    @Test
    fun eachStepShowsItsLabelsIconInTheColourOfItsState() {
        // A complete step whose next step is not complete counts as current (active colour);
        // complete followed by complete counts as reached; an incomplete step is pending.
        val current = shown("""{"name":"En camino","label":"truck","isComplete":true}""", nextStepIsCompleted = false)
        assertEquals(R.drawable.ic_tracking_truck, shadowOf(current.trackingStepImage.drawable).createdFromResId)
        assertEquals(ContextCompat.getColor(context, R.color.tracking_status_active), current.trackingStepImage.backgroundTintList!!.defaultColor)

        val reached = shown("""{"name":"Preparado","label":"box","isComplete":true}""", nextStepIsCompleted = true)
        assertEquals(R.drawable.ic_tracking_box, shadowOf(reached.trackingStepImage.drawable).createdFromResId)
        assertEquals(ContextCompat.getColor(context, R.color.tracking_status_completed), reached.trackingStepImage.backgroundTintList!!.defaultColor)

        val pending = shown("""{"name":"Entregado","label":"check","isComplete":false}""", nextStepIsCompleted = false)
        assertEquals(R.drawable.ic_tracking_check, shadowOf(pending.trackingStepImage.drawable).createdFromResId)
        assertEquals(ContextCompat.getColor(context, R.color.tracking_status_pending), pending.trackingStepImage.backgroundTintList!!.defaultColor)
    }
}
