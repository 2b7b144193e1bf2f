// Stand-in for the mobile-ads banner view: a 50dp placeholder slot marked "Ad" that loads at once.
package a.e.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class f_2 extends FrameLayout {
    private b listener;

    public f_2(Context context) {
        super(context);
        int height = Math.round(50 * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        setBackgroundColor(0xFFEEEEEE);
        TextView label = new TextView(context);
        label.setText("Ad");
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setAdSize(e_2 size) {
    }

    public void setAdUnitId(String unitId) {
    }

    public void setAdListener(b listener) {
        this.listener = listener;
    }

    /** Loads: the blank banner is ready at once; the listener set by then hears d(). */
    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.d();
            }
        });
    }
}
