/*
 * Shared click listener whose onClick ignores every click; use the single static instance rather
 * than creating new ones.
 */
package app.menu;

import android.view.View;

public final class NoOpClickListener
implements View.OnClickListener {
    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
