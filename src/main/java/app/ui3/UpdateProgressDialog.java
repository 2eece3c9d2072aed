/*
 * A non-cancelable, untitled progress dialog. onCreate inflates its layout and finds its views.
 * The public methods post every view change to the main looper, so any thread may call them.
 * Progress is scaled onto a 0 to 10000 bar and never moves backwards. showMessage swaps the bar
 * for a spinner until the next updateProgress.
 */
package app.ui3;

import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;
import app.strings.AppUtils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

public class UpdateProgressDialog extends Dialog {

    private TextView percentText;
    private TextView messageText;
    private ProgressBar progressBar;
    private ProgressBar spinner;
    /**
     * The bar maximum, which gives 0.01 percent steps; for example, a fraction of 0.5 becomes
     * 5000.
     */
    private final int maxProgress = 10000;
    /**
     * Read and written only inside runnables on the main thread, so it needs no synchronization.
     */
    private int lastProgress = 0;

    public UpdateProgressDialog(Context context) {
        super(context);
    }

    /**
     * The posted runnable dereferences views that are assigned in onCreate, so the dialog must
     * have been created before it runs.
     */
    public void hidePercent() {
        Handler mainThread = new Handler(Looper.getMainLooper());
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                percentText.setVisibility(View.INVISIBLE);
            }
        });
    }

    public void showMessage(String message) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                messageText.setText(message);
                progressBar.setVisibility(View.GONE);
                spinner.setVisibility(View.VISIBLE);
            }
        });
    }

    public void updateProgress(int length, int completedLength) {
        // Float division. For example, 250 of 1000 gives 0.25, which is a bar value of 2500 and 25
        // percent. A length of 0 gives NaN or Infinity instead of throwing.
        final float fraction = (float) completedLength / length;
        final float percent = fraction * 100;

        Handler mainThread = new Handler(Looper.getMainLooper());
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.VISIBLE);
                spinner.setVisibility(View.GONE);

                // The cast truncates toward zero, so 0.99999 gives 9999 rather than 10000.
                int newProgress = (int) (fraction * maxProgress);

                // never let the progress bar move backwards
                if (lastProgress > newProgress) {
                    return;
                }

                progressBar.setProgress(newProgress);
                lastProgress = newProgress;
                percentText.setText(AppUtils.getFormattedString(StringIds2.progress_percent_format, percent));
                percentText.setVisibility(View.VISIBLE);
                
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window feature must be requested before setContentView adds content, or Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.dialog_update_progress);

        percentText = findViewById(ViewIds.progress_percent);
        messageText = findViewById(ViewIds.progress_message);
        progressBar = findViewById(ViewIds.progress_bar);
        spinner = findViewById(ViewIds.progress_spinner);

        progressBar.setMax(maxProgress);

        // A transparent window background leaves only the layout's own background visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
