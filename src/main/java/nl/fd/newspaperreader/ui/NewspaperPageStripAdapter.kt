/*
 * Shows page thumbnails in a strip, loading each one from the date's cache directory when a JPEG
 * copy exists and from its URL otherwise. A click on a thumbnail reports the holder's current
 * position to itemClickListener. On attach, each holder marks itself with a border when its
 * position equals the one returned by currentPositionCallback. In landscape, each thumbnail's
 * padding depends on whether the page stands alone or is the left or right half of a spread.
 */
package nl.fd.newspaperreader.ui

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.newspaper.overview.NewspaperPageDiffCallback
import app.newspaper.overview.cacheFileFor
import app.newspaper.overview.jpgFileName
import app.ui.binding.ThumbnailBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import util.ui.DimenUtils
import nl.fd.newspaperreader.model.DateJson
import nl.fd.newspaperreader.model.NewspaperPage
import nl.fdmg.fd.R
import java.io.File

/**
 * RecyclerView adapter which shows a list of page thumbnails.
 *
 * Supports basic click interaction.
 *
 */
class NewspaperPageStripAdapter(private val itemClickListener: (Int) -> Unit,
                                private val currentPositionCallback: () -> Int) : ListAdapter<NewspaperPage,
        NewspaperPageStripAdapter.PageStripViewHolder>(NewspaperPageDiffCallback()) {

    /**
     * Must be set before the first holder is created: each holder receives this value at creation
     * and uses it for the cache directory.
     */
    lateinit var date: DateJson

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageStripViewHolder {
        val binding =
            DataBindingUtil.inflate<ThumbnailBinding>(LayoutInflater.from(parent.context),
                R.layout.list_item_newspaper_page_strip, parent, false)
        return PageStripViewHolder(binding, date)
    }

    override fun onViewAttachedToWindow(holder: PageStripViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Selection is refreshed on attach, so holders scrolled back into view match the current
        // page.
        holder.updateSelection(currentPositionCallback.invoke())
    }

    override fun onBindViewHolder(holder: PageStripViewHolder, position: Int) {
        val page = getItem(position)
        // bind stores this position; the click handler below reads the holder's current position.
        holder.bind(page, position)
        // Set up click handler
        holder.itemView.setOnClickListener { itemView ->
            val currentPosition = holder.adapterPosition
            // NO_POSITION means the holder is no longer tied to an item, for example after
            // removal, so such clicks are dropped.
            if (currentPosition != RecyclerView.NO_POSITION) {
                onItemClick(
                    this, currentPosition, itemView
                )
            }
        }
    }

    /**
     * Handle item click
     */
    private fun onItemClick(adapter: NewspaperPageStripAdapter, position: Int, view: View?) {
        // The view argument is not used.
        adapter.itemClickListener.invoke(position)
    }

    class PageStripViewHolder(private val binding: ThumbnailBinding, private val date: DateJson) : RecyclerView.ViewHolder(binding.root) {
        lateinit var page: NewspaperPage
        /**
         * Position from the last bind, used by updateSelection when the holder has no adapter
         * position.
         */
        private var selectedPosition: Int = 0


        fun bind(page: NewspaperPage, position: Int) {
            this.page = page
            selectedPosition = position
            val cacheDirectory = cacheFileFor(date, binding.pageThumbnailImage.context)
            val jpgFile = File(cacheDirectory, jpgFileName(page.thumbnailUrl))
            // A cached JPEG takes priority over the network URL; both paths cross-fade into the
            // same image view.
            if (!jpgFile.exists()) {
                Glide.with(binding.pageThumbnailImage.context).load(page.thumbnailUrl).transition(
                    DrawableTransitionOptions.withCrossFade()).into(binding.pageThumbnailImage)
            } else {
                Glide.with(binding.pageThumbnailImage.context).load(jpgFile).transition(DrawableTransitionOptions.withCrossFade()).into(binding.pageThumbnailImage)
            }

            if (itemView.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (page.singlePageDisplay) {
                    // Left pages get 4dp at the start and none at the end, right pages the
                    // reverse, so the two halves of a spread meet without a gap; single pages get
                    // 2dp on every side.
                    applyPadding(2f, 2f, 2f, 2f)
                } else if (page.leftPage) {
                    applyPadding(4f, 2f, 0f, 2f)
                } else {
                    applyPadding(0f, 2f, 4f, 2f)
                }
            }
        }

        fun updateSelection(currentPosition: Int) {
            // If the callback returns 4, only the holder at position 4 gets the border; every
            // other attached holder clears it.
            val position = if (adapterPosition != RecyclerView.NO_POSITION) adapterPosition else selectedPosition
            if (position == currentPosition) {
                setSelected()
            } else {
                clearSelection()
            }
        }

        fun clearSelection() {
            // Resource id 0 removes the background, dropping the selection border.
            binding.pageThumbnailImage.setBackgroundResource(0)
        }

        fun setSelected() {
            binding.pageThumbnailImage.setBackgroundResource(R.drawable.newspaper_border)
        }

        private fun applyPadding(start: Float, top: Float, end: Float, bottom: Float) {
            // Values are in dp and are converted to pixels for the view's context.
            binding.pageThumbnailImage.setPadding(DimenUtils.dpToPx(start, itemView.context), DimenUtils.dpToPx(top, itemView.context), DimenUtils.dpToPx
                (end, itemView.context), DimenUtils.dpToPx(bottom, itemView.context))
        }
    }
}
