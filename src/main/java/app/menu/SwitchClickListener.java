/*
 * One click listener class serves two unrelated handlers chosen by kind. Kind 0 closes a
 * HomeActivity dialog and runs its confirm action; any other kind forwards a list row's item to an
 * ItemListAdapter's click callback. target and payload are untyped and cast per kind, so they must
 * match the kind given.
 */
package app.menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapters.ItemListAdapter;

import com.dalravik.videocompressor.ui.HomeActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.ui.listeners.BindingViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public SwitchClickListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 expects a HomeActivity and a Function0. All other values expect an
        // ItemListAdapter and a BindingViewHolder, and a mismatch throws ClassCastException.
        switch (kind) {
            case 0: {
                HomeActivity homeActivity = (HomeActivity) target;
                Function0 onClickYes = (Function0) payload;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                Intrinsics.checkNotNullParameter(onClickYes, "$onClickYes");
                homeActivity.dismissDialog();
                onClickYes.invoke();
                return;
            }
            default: {
                ItemListAdapter adapter = (ItemListAdapter) target;
                RecyclerView.ViewHolder bindingViewHolder = (BindingViewHolder) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(bindingViewHolder, "$holder");
                Function1 onItemClick = adapter.onItemClick;
                // The position is read at click time, so the item reflects where the row sits now.
                // For example, after a row above it is removed, a holder bound at 3 reports 2.
                Object item = adapter.items.get(bindingViewHolder.getAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(item, "mItemList[holder.adapterPosition]");
                onItemClick.invoke(item);
                return;
            }
        }
    }
}
