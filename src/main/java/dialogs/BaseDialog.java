package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import androidx.viewbinding.ViewBinding;

/**
 * Base of the app's dialogs. A subclass sets its own fields and then calls {@link #initialize()},
 * which builds the dialog around {@link #inflateContentView()} and runs {@link #setupListeners()}.
 */
public abstract class BaseDialog<B extends ViewBinding> {
    public final Activity activity;
    public Dialog dialog;
    private B binding;

    public BaseDialog(Activity activity) {
        this.activity = activity;
    }

    public abstract B inflateContentView();

    public abstract void setupListeners();

    public B getBinding() {
        return binding;
    }

    public void initialize() {
        binding = inflateContentView();
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        setupListeners();
    }

    /** Not shown over a screen that is going away. */
    public void showDialog() {
        if (dialog != null && !activity.isFinishing() && !activity.isDestroyed()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
