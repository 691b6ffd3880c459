package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;

import binding.ItemCompressToolBinding;
import model.VideoListItem;

import com.dalravik.videocompressor.models.CompressToolModel;
import com.dalravik.videocompressor.ui.video_compressor.CompressToolAdapter;

/**
 * Mode 0 needs a VideoListAdapter and a VideoListItem. Any other mode needs a CompressToolAdapter
 * and a CompressToolModel, and both adapters must extend BaseListAdapter to reach the constructor.
 */
public final class HolderItemClickListener implements View.OnClickListener {

    public final int mode;
    public final Object owner;
    public final Object item;
    public final BindingViewHolder holder;

    public HolderItemClickListener(BaseListAdapter owner, Object item, BindingViewHolder holder, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }


    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:

            final VideoListAdapter adapter = (VideoListAdapter) owner;
                VideoListItem item1 = (VideoListItem) item;
                final BindingViewHolder holder1 = holder;
                q4.b_2.o(adapter, "this$0");
                q4.b_2.o(item1, "$item");
                q4.b_2.o(holder1, "$holder");
                adapter.handleItemClick(item1, holder1);
                return;

            // Case 0 returns before reaching here, so nothing falls through into the tool branch.
            default:
                final CompressToolAdapter toolAdapter = (CompressToolAdapter) owner;
                final CompressToolModel compressToolModel = (CompressToolModel) item;
                final BindingViewHolder holder2 = holder;
                q4.b_2.o(toolAdapter, "this$0");
                q4.b_2.o(compressToolModel, "$compressToolModel");
                q4.b_2.o(holder2, "$holder");
                // onPlay runs only when validateSuccess passes, and it receives this holder's
                // ivPlay view.
                if(toolAdapter.validateSuccess(compressToolModel)){
                    CompressToolAdapter.OnItemActionListener onItemActionListener = toolAdapter.listener;
                    ImageView imageView = (((ItemCompressToolBinding) holder2.mBinding).ivPlay);
                    q4.b_2.n(imageView, "holder.mBinding.ivPlay");
                    onItemActionListener.onPlay(compressToolModel, imageView);
                }

        }
    }


}
