/*
 * Shows newspaper editions in a list, one row per edition, with its date, thumbnail, supplement
 * list and download state. onCreateViewHolder inflates the row layout and gives each ViewHolder
 * the callbacks passed to the constructor. onBindViewHolder binds the item and sets a row click
 * handler that goes through onItemClick. Each ViewHolder owns a nested SupplementAdapter and
 * passes its clicks on together with the row's date. Loading flags live on the NewspaperOverview
 * items and their supplements, and onItemClick scans the whole current list so that row taps are
 * ignored while any of them is flagged.
 */
package nl.fd.newspaperreader.ui

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.ui.binding.ProgressListBinding
import app.newspaper.overview.SupplementAdapter
import app.newspaper.overview.cacheFileFor
import app.newspaper.overview.jpgFileName
import nl.fd.newspaperreader.model.DateJson
import nl.fd.newspaperreader.model.NewspaperOverview
import nl.fd.newspaperreader.model.toDayString
import nl.fdmg.fd.R
import logging.Logger
import logging.LoggerFactory
import java.io.File

/**
 * Item clicks get the date and adapter position, supplement clicks get the supplement position and
 * the row's date, and the icon callbacks get only the date.
 */
class NewspaperOverviewAdapter(
    private var supplementsIconlistener: SupplementIconListener,
    private val itemClickListener: (date: DateJson, position: Int) -> Unit,
    private val supplementClickListener: (position: Int, dateJson: DateJson) -> Unit,
    private val downloadIconListener: (dateJson: DateJson) -> Unit
) : ListAdapter<NewspaperOverview, NewspaperOverviewAdapter.ViewHolder>(
    NewspaperOverviewDiffCallback()
) {

    /**
     * Called with the row's date when the supplement icon is tapped; bind hides that icon when the
     * row has no supplements.
     */
    interface SupplementIconListener {
        fun onSupplementIconCLicked(date: DateJson)
    }

    /**
     * The listeners are fixed when the holder is created, while the row's data changes with each
     * bind call.
     */
    class ViewHolder(
        private val binding: ProgressListBinding,
        private val supplementClickListener: (position: Int, dateJson: DateJson) -> Unit,
        private val supplementIconListener: SupplementIconListener,
        private val downloadIconListener: (dateJson: DateJson) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set by bind; markLoading and the click handlers throw
         * UninitializedPropertyAccessException if they run before the first bind.
         */
        private lateinit var overview: NewspaperOverview
        private lateinit var dateJson: DateJson
        /**
         * Created once per holder and reused across binds; its clicks carry only the supplement
         * position, which notifySupplementClicked pairs with this row's date.
         */
        private val supplementAdapter = SupplementAdapter(
            ::notifySupplementClicked
        )

        /**
         * Resets every view of the row from the given item, because a recycled holder still shows
         * its previous row.
         */
        fun bind(overview: NewspaperOverview) {
            this.overview = overview

            // The list view is nullable in the binding, so the supplement adapter is attached only
            // when the layout contains it.
            binding.list?.adapter = supplementAdapter
            // dateJson must be set before the thumbnail file lookup below, which reads it to find
            // the date's cache folder.
            dateJson = overview.date
            supplementAdapter.setDate(overview.date)
            supplementAdapter.submitList(overview.supplements)

            binding.date.text = overview.date.toDayString(binding.date.context)

            // Null when there is no thumbnail URL; otherwise it is the jpg file named after that
            // URL inside the date's cache folder.
            val file = overview.thumbnailUrl
                ?.let { url ->
                    File(
                        cacheFileFor(dateJson, binding.thumbnailImage.context),
                        jpgFileName(url)
                    )
                }

            // Prefer the locally stored thumbnail, otherwise load it from its URL
            val request = file
                ?.takeIf(File::exists)
                ?.let { Glide.with(binding.thumbnailImage.context).load(it) }
                ?: Glide.with(binding.thumbnailImage.context).load(overview.thumbnailUrl)
            // The cross-fade animates the image swap, and the listener raises the thumbnail's
            // elevation once an image is shown.
            request
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(ThumbnailLoadListener(binding))
                .into(binding.thumbnailImage)
            // The click listeners read dateJson when tapped, so they act on the row that was bound
            // last.
            binding.supplementIcon.setOnClickListener { onSupplementIconClick(it) }
            binding.supplementIcon.visibility = if (overview.supplements.isNullOrEmpty()) View.GONE else View.VISIBLE

            binding.downloadIcon.setOnClickListener { onDownloadIconClick(it) }
            updateDownloadIcon(overview.downloadStatus)

            binding.loading.visibility = if (overview.isLoading) View.VISIBLE else View.GONE
        }

        /**
         * Mutates the bound item in place. It is the same object held in the adapter's
         * currentList, so onItemClick then sees it as loading and ignores further taps.
         */
        fun markLoading() {
            overview.isLoading = true
        }

        /**
         * Flags the supplement at position in the nested adapter's current list; position must lie
         * within that list, or indexing throws.
         */
        fun setSupplementLoading(position: Int, isLoading: Boolean) {
            supplementAdapter.currentList[position].isLoading = isLoading
        }

        private fun onDownloadIconClick(view: View) {
            downloadIconListener(dateJson)
        }

        /**
         * A null status falls into the else branch and shows the plain download icon; only
         * DOWNLOADING hides the icon behind a spinner.
         */
        private fun updateDownloadIcon(status: DownloadStatus?) {
            when {
                status == DownloadStatus.DOWNLOADING -> {
                    binding.downloadIcon.visibility = View.GONE
                    binding.downloadSpinner.visibility = View.VISIBLE
                }
                status == DownloadStatus.DOWNLOADED -> {
                    binding.downloadIcon.setImageResource(R.drawable.ic_newspaper_downloaded)
                    binding.downloadIcon.visibility = View.VISIBLE
                    binding.downloadSpinner.visibility = View.GONE
                }
                status == DownloadStatus.DOWNLOAD_FAILED -> {
                    binding.downloadIcon.setImageResource(R.drawable.ic_newspaper_download_retry)
                    binding.downloadIcon.visibility = View.VISIBLE
                    binding.downloadSpinner.visibility = View.GONE
                }
                else -> {
                    binding.downloadIcon.setImageResource(R.drawable.ic_newspaper_download)
                    binding.downloadIcon.visibility = View.VISIBLE
                    binding.downloadSpinner.visibility = View.GONE
                }
            }
        }

        /**
         * Adds the row's date to the supplement position reported by the nested adapter.
         */
        private fun notifySupplementClicked(position: Int) {
            supplementClickListener(position, dateJson)
        }

        private fun onSupplementIconClick(view: View) {
            supplementIconListener.onSupplementIconCLicked(dateJson)
        }

        /**
         * Both callbacks return false, so Glide still updates the target as usual on success and
         * on failure.
         */
        private class ThumbnailLoadListener(private val binding: ProgressListBinding) :
            RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                LOG.error("Error loading image: {}", e.toString())
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>,
                dataSource: DataSource,
                isFirstResource: Boolean,
            ): Boolean {
                // Applied only when an image has actually loaded.
                ViewCompat.setElevation(binding.thumbnailImage, 3f)
                ViewCompat.setTranslationZ(binding.thumbnailImage, 4f)

                return false
            }

        }
    }

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(this::class.java)
    }

    /**
     * attachToParent is false because RecyclerView adds the row view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ProgressListBinding>(
            LayoutInflater.from(parent.context),
            R.layout.list_item_newspaper_overview,
            parent,
            false
        )
        return ViewHolder(
            binding,
            supplementClickListener,
            supplementsIconlistener,
            downloadIconListener
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
        // The listener reads the holder's current position at click time, so a moved or recycled
        // view never uses an older row's position.
        holder.itemView.setOnClickListener {
            // adapterPosition is NO_POSITION while the holder is being removed or waiting for a
            // layout update, and taps in that state are dropped.
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) onItemClick(holder, currentPosition, it)
        }
    }

    /**
     * Example: if a supplement in the third row is loading, a tap on the first row finds that
     * supplement in currentList and does nothing.
     */
    private fun onItemClick(holder: ViewHolder, position: Int, view: View) {
        // Prevent additional clicks while a newspaper or one of its supplements is already loading
        if (currentList.none { overview ->
                overview.isLoading || overview.supplements?.any { supplement -> supplement.isLoading } == true
            }) {
            // The flag is set before the callback runs, so a second tap that arrives during the
            // callback is already blocked.
            holder.markLoading()
            itemClickListener(getItem(position).date, position)
        }
    }
}
