package compress;

import android.view.View;

import com.dalravik.videocompressor.models.CompressToolModel;
import com.dalravik.videocompressor.ui.video_compressor.CompressToolAdapter;

/** "Open with" of a compressed row; a failed item shows the error toast instead. */
public final class OpenWithClickListener implements View.OnClickListener {
    public final CompressToolAdapter adapter;
    public final CompressToolModel model;

    public OpenWithClickListener(CompressToolAdapter adapter, CompressToolModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        if (adapter.validateSuccess(model)) {
            adapter.listener.onOpen(model);
        }
    }
}
