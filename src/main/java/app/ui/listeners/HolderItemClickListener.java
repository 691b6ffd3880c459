/*
 * Handles a click on a list row by mode. Mode 0 passes the row's item and holder to
 * VideoListAdapter.handleMoreClick. Any other value asks CompressToolAdapter to validate the tool
 * model and, if it passes, to play it. The constructor accepts any BaseListAdapter, but owner and
 * item must be the types the chosen branch casts to, or the click throws ClassCastException.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;

import databinding.ItemVideoCompressedBinding;
import kotlin.jvm.internal.Intrinsics;
import model.VideoListItem;

import com.dalravik.videocompressor.models.CompressToolModel;
import com.dalravik.videocompressor.ui.video_compressor.CompressToolAdapter;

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
                VideoListItem studioItem = (VideoListItem) item;
                final BindingViewHolder rowHolder = holder;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(studioItem, "$item");
                Intrinsics.checkNotNullParameter(rowHolder, "$holder");
                adapter.handleMoreClick(studioItem, rowHolder);
                return;

            default:
                final CompressToolAdapter toolAdapter = (CompressToolAdapter) owner;
                final CompressToolModel compressToolModel = (CompressToolModel) item;
                final BindingViewHolder toolHolder = holder;
                Intrinsics.checkNotNullParameter(toolAdapter, "this$0");
                Intrinsics.checkNotNullParameter(compressToolModel, "$compressToolModel");
                Intrinsics.checkNotNullParameter(toolHolder, "$holder");
                // Nothing happens when validateSuccess returns false.
                if(toolAdapter.validateSuccess(compressToolModel)){
                    CompressToolAdapter.OnItemActionListener onItemActionListener = toolAdapter.listener;
                    // The holder's binding must be an ItemVideoCompressedBinding; its ivPlay view
                    // goes to onPlay along with the model.
                    ImageView imageView = (((ItemVideoCompressedBinding) toolHolder.binding).ivPlay);
                    Intrinsics.checkNotNullExpressionValue(imageView, "holder.mBinding.ivPlay");
                    onItemActionListener.onPlay(compressToolModel, imageView);
                }

        }
    }


}
