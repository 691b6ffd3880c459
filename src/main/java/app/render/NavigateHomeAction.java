/*
 * A one-argument Kotlin function that starts the home screen in a new task and clears the existing
 * one, whatever Boolean it receives. The render screen and everything beneath it leave the back
 * stack.
 */
package app.render;

import android.content.Intent;

import com.dalravik.videocompressor.ui.HomeActivity;
import com.dalravik.videocompressor.ui.process_video.RenderActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NavigateHomeAction extends Lambda implements Function1 {

    public final RenderActivity activity;

    public NavigateHomeAction(RenderActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object shown) {
        ((Boolean) shown).booleanValue();
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
