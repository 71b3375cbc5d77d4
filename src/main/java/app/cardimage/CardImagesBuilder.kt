/*
 * Abstract builder that collects card and reader image views, optional drawable resource ids and a
 * window size, then lets a subclass turn them into a ReaderAnimator. Each setter stores one value
 * and returns the same builder so calls can chain, and calling a setter again replaces the earlier
 * value. build checks the required values and only then calls createResult, which reads them
 * through the protected getters. The swipe view and both resource ids are optional and can reach
 * the subclass as null.
 */
package app.cardimage

import androidx.appcompat.widget.AppCompatImageView

abstract class CardImagesBuilder {

    private var imageCardSwipe: AppCompatImageView? = null
    protected fun getImageCardSwipe(): AppCompatImageView? = this.imageCardSwipe

    private var imageCardChip: AppCompatImageView? = null
    protected fun getImageCardChip(): AppCompatImageView? = this.imageCardChip

    private var imageReaderBack: AppCompatImageView? = null
    protected fun getImageReaderBack(): AppCompatImageView? = this.imageReaderBack

    private var imageReaderBackRes: Int? = null
    protected fun getImageReaderBackRes(): Int? = this.imageReaderBackRes

    private var imageReaderFront: AppCompatImageView? = null
    protected fun getImageReaderFront(): AppCompatImageView? = this.imageReaderFront

    private var imageReaderFrontRes: Int? = null
    protected fun getImageReaderFrontRes(): Int? = this.imageReaderFrontRes

    private var windowHeight: Float? = null
    protected fun getWindowHeight(): Float? = this.windowHeight

    private var windowWidth: Float? = null
    protected fun getWindowWidth(): Float? = this.windowWidth

    // region PUBLIC_METHODS

    fun build(): ReaderAnimator {
        // The checks run in this order, so when several values are missing the message names the
        // chip first.
        if (imageCardChip == null)
            throw IllegalStateException("ImageCardChip is mandatory")
        // setWindowSize sets both dimensions together, so either one being null means it was never
        // called.
        if (windowHeight == null || windowWidth == null)
            throw IllegalStateException("WindowSize is mandatory")
        if (imageReaderFront == null)
            throw IllegalStateException("ImageReaderFront is mandatory")
        if (imageReaderBack == null)
            throw IllegalStateException("ImageReaderBack is mandatory")
        // Reached only when the chip view, both window dimensions and both reader views are
        // non-null, so createResult can rely on them.
        return createResult()
    }

    /**
     * Setters return the base type, so a chain can end in build but cannot continue with methods
     * that exist only on a subclass.
     */
    fun setImageCardSwipe(imageCardSwipe: AppCompatImageView): CardImagesBuilder {
        this.imageCardSwipe = imageCardSwipe
        return this
    }

    fun setImageCardChip(imageCardChip: AppCompatImageView): CardImagesBuilder {
        this.imageCardChip = imageCardChip
        return this
    }

    fun setImageReaderBack(imageReaderBack: AppCompatImageView): CardImagesBuilder {
        this.imageReaderBack = imageReaderBack
        return this
    }

    fun setImageReaderBackRes(imageReaderBackRes: Int): CardImagesBuilder {
        this.imageReaderBackRes = imageReaderBackRes
        return this
    }

    fun setImageReaderFront(imageReaderFront: AppCompatImageView): CardImagesBuilder {
        this.imageReaderFront = imageReaderFront
        return this
    }

    fun setImageReaderFrontRes(imageReaderFrontRes: Int): CardImagesBuilder {
        this.imageReaderFrontRes = imageReaderFrontRes
        return this
    }

    /**
     * Sizes are stored as given, with no check for zero or negative values.
     */
    fun setWindowSize(width: Float, height: Float): CardImagesBuilder {
        this.windowWidth = width
        this.windowHeight = height
        return this
    }

    // endregion

    // region PROTECTED_ABSTRACT_METHODS

    protected abstract fun createResult(): ReaderAnimator

    // endregion

}
