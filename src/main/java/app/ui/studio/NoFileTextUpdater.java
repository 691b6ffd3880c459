package app.ui.studio;

import android.view.View;

import app.binding.FragmentStudioBinding;
import app.ui.listeners.VideoListAdapter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Launched on the main thread after a single delete: once the tab's last video is gone the page
 * shows its "no file" text.
 */
public final class NoFileTextUpdater implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final StudioVideoFragment fragment;

    public NoFileTextUpdater(StudioVideoFragment fragment, Continuation<?> completion) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        if (fragment.isAdded()) {
            VideoListAdapter adapter = fragment.adapter;
            boolean empty = adapter == null || adapter.items.isEmpty();
            ((FragmentStudioBinding) fragment.getBinding()).textNoFile.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
        return Unit.INSTANCE;
    }
}
