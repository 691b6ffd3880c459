package app.ui.listeners;

import android.view.View;

import com.dalravik.videocompressor.ui.adapter.ProdActivity;
import com.videoeditor.reducesizevideo.videocompressor.R;

import java.util.Arrays;
import java.util.List;

/**
 * Mode 0 fills the paywall text from product details. Any other mode wraps items (a Runnable) and
 * subscription into a ga.h_2 and passes it to manager.g.execute.
 */
public final class UpdateUiRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final Object items;
    public final Object subscription;

    public UpdateUiRunnable(Object target, Object items, Object subscription, int mode) {
        this.mode = mode;
        this.target = target;
        this.items = items;
        this.subscription = subscription;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                final ProdActivity productList = (ProdActivity) target;
                List items = (List) this.items;
                kb.s_2 prodSubId = (kb.s_2) subscription;
                q4.b_2.o(productList, "this$0");
                q4.b_2.o(prodSubId, "$prodSubId");
                // The list is replaced, not appended to. An empty result leaves the screen
                // unchanged.
                productList.productList.clear();
                productList.productList.addAll(items);
                if (productList.productList.size() > 0 && productList.productList.get(0) != null) {
                    final q2.g_2 productDetail = productList.productList.get(0);
                    final String subtitle;
                    final String price;
                    // Only the first product and its first h entry are used. With no h entries,
                    // selectedProduct stays unset and subtitleView stays hidden, so buy clicks
                    // keep showing the loading toast.
                    if (productDetail.h != null && productDetail.h.size() > 0) {
                        // The period label is text_year when prodSubId.g passes the check against
                        // "year", and text_week otherwise.
                        if (ub.l_2.y((CharSequence) prodSubId.g, "year", false, 2)) {
                            subtitle = productList.getString(R.string.text_year);
                            q4.b_2.n(subtitle, "getString(\n             \u2026                        )");
                        } else {
                            subtitle = productList.getString(R.string.text_week);
                            q4.b_2.n(subtitle, "getString(\n             \u2026                        )");
                        }

                        // Any id other than the two trial ids gets the continue title and a plain
                        // price/period line.
                        if (!q4.b_2.g(((q2.g_2.d_2) productDetail.h.get(0)).a, "sub-1-year-trial") && !q4.b_2.g(((q2.g_2.d_2) productDetail.h.get(0)).a, "sub-1-week-trial")) {
                            productList.getBinding().titleView.setText(productList.getString(R.string.text_continue));
                            // The price comes from the last entry of c.a, which must be non-empty.
                            // For example, with 3 entries index 2 is used.
                            productList.getBinding().subtitleView.setText(((q2.g_2.b_2) ((q2.g_2.d_2) productDetail.h.get(0)).c.a.get(((q2.g_2.d_2) productDetail.h.get(0)).c.a.size() - 1)).a + "/" + subtitle);
                        } else {
                            productList.getBinding().titleView.setText(productList.getString(R.string.text_start_trial));
                            price = ((q2.g_2.b_2) ((q2.g_2.d_2) productDetail.h.get(0)).c.a.get(((q2.g_2.d_2) productDetail.h.get(0)).c.a.size() - 1)).a;
                            String format = productList.getString(R.string.text_after_free_3_days_trial);
                            q4.b_2.n(format, "getString(R.string.text_after_free_3_days_trial)");
                            // For example, with price "$4.99" and period "week", this reads
                            // "$4.99/week " followed by text_after_free_3_days_trial formatted
                            // with 3.
                            productList.getBinding().subtitleView.setText(price + "/" + subtitle + " " + String.format(format, Arrays.copyOf(new Object[]{3}, 1)));
                        }

                        // selectedProduct is set in the same step that shows subtitleView. The buy
                        // click in ActivityClickListener relies on that pairing.
                        productList.selectedProduct = productDetail;
                        productList.getBinding().subtitleView.setVisibility(View.VISIBLE);
                        productList.getBinding().progressBar.setVisibility(View.GONE);
                    }
                }

                return;

            }

            default: {
                final ga.j_2 manager = (ga.j_2) this.target;
                final Runnable runnable = (Runnable) this.items;
                final ga.k_2.b_2 callback = (ga.k_2.b_2) this.subscription;
                final ga.h_2 task;
                task = new ga.h_2(runnable, callback);
                manager.g.
                        execute(task);
                return;
            }
        }
    }
}
