/*
 * Shows supplements as thumbnail tiles with titles and reports the tapped supplement's publication
 * through the click callback. setDate must be called before the first view holder is created,
 * since each holder keeps the date to find the edition's cache folder. Thumbnails load with Glide
 * from the cached file when it exists, otherwise from the remote URL.
 */
package app.newspaper.overview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import nl.fd.newspaperreader.model.DateJson
import nl.fd.newspaperreader.model.Supplement
import nl.fdmg.fd.R
import java.io.File

class SupplementAdapter(private val itemClickListener: (Int) -> Unit) :
    ListAdapter<Supplement, SupplementAdapter.SupplementViewHolder>(SupplementDiffCallback()) {

    /**
     * Reading this before setDate throws; holders copy the value at creation, so a later setDate
     * reaches only holders created after it.
     */
    private lateinit var date: DateJson

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SupplementViewHolder {
        val bindingRoot: ViewDataBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.list_item_supplement_overview,
                parent,
                false
            )
        return SupplementViewHolder(bindingRoot as ImageTextBinding, date)
    }

    override fun onBindViewHolder(holder: SupplementViewHolder, position: Int) {
        holder.bind(getItem(position), getItem(position).title)

        // The position is read at click time, and the click passes that supplement's
        // publication.
        holder.itemView.setOnClickListener {
            val current = holder.adapterPosition
            if (current != RecyclerView.NO_POSITION) itemClickListener(getItem(current).publication)
        }
    }

    class SupplementViewHolder(
        private val binding: ImageTextBinding,
        private val date: DateJson
    ) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(supplement: Supplement, title: String) {
            // Example: a thumbnail URL ending in /cover.jpg maps to Jpg_cover.jpg inside the
            // edition's cache folder; a null URL skips the file check.
            val imageFile =
                if (supplement.thumbnailUrl != null)
                    File(
                        cacheFileFor(date, binding.supplementThumbnailImage.context),
                        jpgFileName(supplement.thumbnailUrl)
                    )
                else null

            // Prefer the locally cached thumbnail over the remote one
            val imageRequest =
                if (imageFile != null && imageFile.exists()) Glide.with(binding.supplementThumbnailImage.context)
                    .load(imageFile)
                else Glide.with(binding.supplementThumbnailImage.context).load(supplement.thumbnailUrl)

            // The crossfade applies to either source, and loading into the image view replaces any
            // earlier request on this recycled view.
            imageRequest.transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.supplementThumbnailImage)

            binding.text.text = title
        }
    }

    fun setDate(date: DateJson) {
        this.date = date
    }
}
