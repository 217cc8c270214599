/*
 * Shows supplement thumbnails in a RecyclerView list and reports the tapped supplement's
 * publication number to the caller. Each view holder loads its thumbnail with Glide, from a JPEG
 * in the date's cache folder when that file exists and otherwise from the thumbnail URL. The date
 * must be given through setDate before any holder is created, because every holder keeps that date
 * for its cache lookups. A tap marks the supplement as loading, and further taps are ignored while
 * any item in the current list is loading.
 */
package app.newspaper.overview

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.ui.binding.ImageFrameBinding
import nl.fd.newspaperreader.model.DateJson
import nl.fd.newspaperreader.model.Supplement
import nl.fdmg.fd.R
import java.io.File

class SupplementAdapter2(private val itemClickListener: (Int) -> Unit) :
    ListAdapter<Supplement, SupplementAdapter2.SupplementViewHolder>(SupplementDiffCallback2()) {

    /**
     * Set by setDate; reading it in onCreateViewHolder before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var date: DateJson

    override fun onBindViewHolder(holder: SupplementViewHolder, position: Int) {
        val supplement = getItem(position)
        holder.bind(supplement)

        holder.itemView.setOnClickListener {
            // The position is read when the click happens rather than at bind time, so it follows
            // list updates; NO_POSITION means the holder is being removed.
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                onItemClick(holder, currentPosition, it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SupplementViewHolder {
        val binding = DataBindingUtil.inflate<ImageFrameBinding>(
            LayoutInflater.from(parent.context),
            R.layout.list_item_supplement_thumbnail, parent, false
        )
        return SupplementViewHolder(binding, date)
    }

    fun setDate(date: DateJson) {
        this.date = date
    }


    private fun onItemClick(holder: SupplementViewHolder, position: Int, view: View) {

        // clicks are ignored while any supplement is still loading
        val supplementsLoading = currentList.any { it.isLoading }

        if (!supplementsLoading) {
            // Marking the item before the callback means any later tap finds a loading item and is
            // ignored.
            holder.markLoading()
            itemClickListener(getItem(position).publication)
        }
    }

    class SupplementViewHolder(
        private val binding: ImageFrameBinding,
        private val dateJson: DateJson
    ) :
        RecyclerView.ViewHolder(binding.root) {

        lateinit var supplement: Supplement


        fun bind(item: Supplement) {
            supplement = item

            val thumbnailFile = getThumbnailFile(item)
            val glide = getGlideRequestBuilder(thumbnailFile, item)

            glide.transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.supplementThumbnailImage)


            binding.loading.visibility = if (item.isLoading) View.VISIBLE else View.GONE
        }

        private fun getGlideRequestBuilder(
            thumbnailFile: File?,
            item: Supplement
        ): RequestBuilder<Drawable> {

            // A null file, as when the supplement has no thumbnail URL, counts as not cached.
            val isCached = thumbnailFile?.exists() == true

            return if (isCached) {

                //load from local file
                Glide.with(binding.supplementThumbnailImage.context).load(thumbnailFile!!)
            } else {
                //load from url
                Glide.with(binding.supplementThumbnailImage.context).load(item.thumbnailUrl)
            }

        }


        /**
         * Yields null when the supplement has no thumbnail URL; otherwise the file name is derived
         * from the URL and placed inside the date's cache folder.
         */
        private fun getThumbnailFile(item: Supplement) = item.thumbnailUrl?.let {
            val thumbnailFileFolder = cacheFileFor(dateJson, binding.supplementThumbnailImage.context)
            File(thumbnailFileFolder, jpgFileName(it))
        }

        fun markLoading() {
            this.supplement.isLoading = true
        }

    }
}
