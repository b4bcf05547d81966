/*
 * Shows a list of image URLs as swipeable pages, opening at a chosen image. newInstance stores the
 * URLs and start index as arguments, and onViewCreated reads them, builds PagerRecyclerAdapter and
 * jumps to the start page. The adapter puts a blank page at position 0, so image i sits at
 * position i + 1, and both the adapter and the jump shift by one to match.
 */
package jp.cytaro.firenze.extsite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import jp.cytaro.firenze.R
import jp.cytaro.firenze.databinding.TalkImageSwipeFragmentBinding
import jp.cytaro.firenze.ui.BaseFragment

class TalkImageSwipeFragment : BaseFragment() {
    companion object {
        const val KEY_TALK_IMAGE_SWIPE_URLS = "key_talk_image_swipe_urls"
        const val KEY_TALK_IMAGE_SWIPE_INDEX = "key_talk_image_swipe_index"
        /**
         * The keys must match those onViewCreated reads, and imageIndex is a zero-based index into
         * urls, not a page position.
         */
        fun newInstance(urls: ArrayList<String>, imageIndex: Int): TalkImageSwipeFragment {
            return TalkImageSwipeFragment().apply {
                val bundle = Bundle()
                bundle.putStringArrayList(KEY_TALK_IMAGE_SWIPE_URLS, urls)
                bundle.putInt(KEY_TALK_IMAGE_SWIPE_INDEX, imageIndex)
                arguments = bundle
            }
        }
    }

    private class PagerRecyclerAdapter(private val items: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Only ordinal 0 maps to EMPTY and every other value maps to IMAGE, which lets
         * getItemViewType pass a raw position here.
         */
        enum class ViewType { EMPTY, IMAGE; companion object { fun fromOrdinal(oridinal: Int): ViewType {
            return if(oridinal == EMPTY.ordinal) {
                EMPTY
            } else {
                IMAGE
            }
        } } }

        /**
         * With three URLs this returns 4: the blank page plus one page per URL.
         */
        override fun getItemCount(): Int {
            return items.size + 1 // 前要素
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when(ViewType.fromOrdinal(viewType)) {
                 ViewType.EMPTY -> {
                     val itemView = LayoutInflater.from(parent.context).inflate(R.layout.talk_image_swipe_pager_empty_item, parent, false)
                     EmptyPagerViewHolder(itemView)
                }
                ViewType.IMAGE -> {
                    val itemView = LayoutInflater.from(parent.context).inflate(R.layout.talk_image_swipe_pager_image_item, parent, false)
                    ImagePagerViewHolder(itemView)
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when(holder) {
                is EmptyPagerViewHolder -> {

                }
                is ImagePagerViewHolder -> {
                    // Position 1 shows items[0], and position 3 of a three-URL list shows
                    // items[2].
                    holder.bind(items[position - 1]) // データ構造に抗う処理(0番目が空白なので1番目が0になる)
                }
            }
        }

        override fun getItemViewType(position: Int): Int {
            // Position 0 gives EMPTY and any later position gives IMAGE, so the blank page always
            // comes first.
            return ViewType.fromOrdinal(position).ordinal
        }
    }

    class ImagePagerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageView: ImageView = itemView.findViewById(R.id.image_pager_item_image)

        fun bind(url: String) {
            Picasso.get().load(url).into(imageView)
        }
    }

    /**
     * 先頭の空白ページ用
     * */
    class EmptyPagerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private var _binding: TalkImageSwipeFragmentBinding? = null
    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = TalkImageSwipeFragmentBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment was built without newInstance's arguments, and a missing index
        // reads as 0, the first image.
        val args = checkNotNull(arguments)
        val urls = args.getStringArrayList(KEY_TALK_IMAGE_SWIPE_URLS) ?: throw Exception("urls are null")
        val index = args.getInt(KEY_TALK_IMAGE_SWIPE_INDEX)

        binding.viewPager.adapter = PagerRecyclerAdapter(urls.toList())
        // Index 2 opens page 3, the third image, and false jumps there without a scroll animation.
        binding.viewPager.setCurrentItem(index + 1, false) // データ構造に抗う処理(0番目が空白なので1番目が0になる)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed view is not held, and binding throws if read after
        // this.
        _binding = null
    }
}
