/*
 * Handles clicks for two RecyclerView adapters and for a rate prompt, chosen by mode, casting
 * owner and holder differently in each branch. Mode 0 reports the row position to
 * SelectedImageAdapter's callback. Mode 1 moves the single selection in SelectableAdapter and then
 * reports it. Any other mode stores a rate flag, builds and shows a rate dialog, then dismisses
 * the dialog held in the alertDialog reference. Owner and holder must fit the mode, or the casts
 * fail at click time.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import compress.SelectableAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import utils.RateClickListener;
import utils.RateDialogListener;

import com.videoeditor.reducesizevideo.videocompressor.R;

public final class AdapterClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object holder;

    public AdapterClickListener(Object owner, Object holder, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            // Mode 0 needs a SelectedImageAdapter owner and a BindingViewHolder holder. It only
            // forwards holder.getAdapterPosition() to onItemClick.
            case 0: {
                final SelectedImageAdapter adapter = (SelectedImageAdapter) owner;
                final RecyclerView.ViewHolder holder = (BindingViewHolder) this.holder;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                adapter.onItemClick.onClick(holder.getAdapterPosition());
                return;
            }
            case 1: {
                final SelectableAdapter adapter = (SelectableAdapter) owner;
                final RecyclerView.ViewHolder holder = (BindingViewHolder) this.holder;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                // While locked, the click is ignored completely: no selection change, no redraw
                // and no callback.
                if (adapter.locked) {
                    return;
                }
                // The old selection is saved before it is overwritten, so notifyItemChanged runs for both the
                // previous and the new position. Reordering these lines would pass the new
                // position twice.
                final int tempSelected = adapter.selectedPosition;
                adapter.selectedPosition = holder.getAdapterPosition();
                adapter.notifyItemChanged(tempSelected);
                adapter.notifyItemChanged(adapter.selectedPosition);
                // onItemClick runs after selectedPosition and both redraw requests are updated, so
                // a listener reading selectedPosition sees the new row.
                adapter.onItemClick.onClick(holder.getAdapterPosition());
                return;
            }
            default: {
                final Context context = (Context) owner;
                final Ref.ObjectRef<AlertDialog> alertDialog = (Ref.ObjectRef<AlertDialog>) holder;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
                // Mode 0 is Context.MODE_PRIVATE. apply() updates the in-memory preferences at
                // once and writes to disk in the background. The flag is stored before any view
                // lookup, so it is set even if the layout check below throws.
                final SharedPreferences preferences = context.getSharedPreferences("video_maker_preference", 0);
                Intrinsics.checkNotNullExpressionValue(preferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
                preferences.edit().putBoolean("com.videoeditor.reducesizevideo.videocompressor.pref_go_ask_rate", true).apply();
                // A fresh holder is made for the new dialog, separate from alertDialog, which
                // holds the dialog being replaced.
                final Ref.ObjectRef<AlertDialog> dialog = new Ref.ObjectRef<>();
                final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_ask_rate, null);
                // id of the view being looked up, reported if it is missing
                int missingViewId = R.id.btn_later;
                // Lookups run btn_later, btn_rate, textMsg, and missingViewId moves forward before
                // each, so the exception names the first view not found. Example: if btn_rate is
                // absent, missingViewId is R.id.btn_rate when its lookup returns null.
                final TextView laterButton = (TextView) ViewBindings.findChildViewById(dialogView, R.id.btn_later);
                if (laterButton != null) {
                    missingViewId = R.id.btn_rate;
                    TextView rateButton = (TextView) ViewBindings.findChildViewById(dialogView, R.id.btn_rate);
                    if (rateButton != null) {
                        missingViewId = R.id.textMsg;
                        TextView messageView = (TextView) ViewBindings.findChildViewById(dialogView, R.id.textMsg);
                        if (messageView != null) {
                            // The layout's root must be a LinearLayout, or this cast throws
                            // ClassCastException.
                            LinearLayout rootView = (LinearLayout) dialogView;

                            // The message is the two strings joined by one space.
                            messageView.setText(context.getString(R.string.msg_ask_rate) + " " + context.getString(R.string.title_rate));
                            rateButton.setOnClickListener(new RateClickListener(context, dialog));
                            // Mode 3 falls into ActionClickListener's default branch, which
                            // dismisses dialog.element once set, so the later button closes this
                            // new dialog.
                            laterButton.setOnClickListener(new ActionClickListener(dialog, 3));
                            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setView(rootView);
                            // Set on the builder, the dismiss listener fires whenever the created
                            // dialog is dismissed, including by the later button.
                            builder.setOnDismissListener(new RateDialogListener(context));
                            // dialog.element is filled in before show. The button listeners got
                            // this same holder above and read element only when clicked.
                            dialog.element = builder.create();
                            dialog.element.show();
                            // The earlier dialog is dismissed only after the new one is showing,
                            // and only if its element was ever set.
                            if (alertDialog.element != null) {
                                alertDialog.element.dismiss();
                            }
                            return;
                        }
                    }
                }
                String missingId = dialogView.getResources().getResourceName(missingViewId);
                // Reached only when one of the three lookups returned null; getResourceName gives
                // the full resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));

            }
        }
    }
}
