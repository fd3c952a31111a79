/** Stand-in for XUI's MaterialDialog: a dialog built in code from its Builder (title, content, list, input, progress, custom view, buttons). */
package com.xuexiang.xui.widget.dialog.materialdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.dialog.materialdialog.simplelist.MaterialSimpleListAdapter;

import java.util.Collection;

public class MaterialDialog extends AppCompatDialog {

    protected final Builder builder;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TextView mContentView;
    private EditText mInputEditText;
    private ProgressBar mProgressBar;
    private TextView mProgressLabel;
    private ListView mListView;
    private Button mPositiveButton;
    private int mSelectedIndex;

    /**
     * This stub builds the whole dialog in code from plain platform widgets, unlike XUI's
     * MaterialDialog, which inflates its own themed layouts; no library theme attribute is read
     * here, so styling set through the theme does not reach these views.
     */
    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        mSelectedIndex = builder.selectedIndex;
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(buildLayout());
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        if (builder.cancelListener != null) {
            setOnCancelListener(builder.cancelListener);
        }
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics()));
    }

    private static int gravityOf(GravityEnum gravity) {
        if (gravity == GravityEnum.CENTER) {
            return Gravity.CENTER_HORIZONTAL;
        }
        return gravity == GravityEnum.END ? Gravity.END : Gravity.START;
    }

    private View buildLayout() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(24), dp(20), dp(24), dp(8));

        if (builder.title != null || builder.iconRes != 0) {
            LinearLayout titleRow = new LinearLayout(context);
            titleRow.setOrientation(LinearLayout.HORIZONTAL);
            titleRow.setGravity(Gravity.CENTER_VERTICAL);
            if (builder.iconRes != 0) {
                ImageView icon = new ImageView(context);
                icon.setImageResource(builder.iconRes);
                icon.setAdjustViewBounds(true);
                int size = builder.limitIconToDefaultSize ? dp(24) : ViewGroup.LayoutParams.WRAP_CONTENT;
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.rightMargin = dp(12);
                titleRow.addView(icon, lp);
            }
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setGravity(gravityOf(builder.titleGravity));
            if (builder.titleColorSet) {
                title.setTextColor(builder.titleColor);
            }
            titleRow.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rowLp.bottomMargin = dp(12);
            root.addView(titleRow, rowLp);
        }

        LinearLayout contentRow = new LinearLayout(context);
        contentRow.setOrientation(LinearLayout.HORIZONTAL);
        contentRow.setGravity(Gravity.CENTER_VERTICAL);
        boolean circularProgress = builder.progressSet && builder.indeterminate && !builder.indeterminateIsHorizontal;
        if (circularProgress) {
            mProgressBar = new ProgressBar(context);
            mProgressBar.setIndeterminate(true);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(40), dp(40));
            lp.rightMargin = dp(16);
            contentRow.addView(mProgressBar, lp);
        }
        mContentView = new TextView(context);
        mContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mContentView.setGravity(gravityOf(builder.contentGravity));
        mContentView.setText(builder.content);
        mContentView.setVisibility(builder.content == null ? View.GONE : View.VISIBLE);
        contentRow.addView(mContentView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(contentRow, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (builder.progressSet && !circularProgress) {
            mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            mProgressBar.setIndeterminate(builder.indeterminate);
            if (!builder.indeterminate) {
                mProgressBar.setMax(builder.maxProgress);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = dp(12);
            root.addView(mProgressBar, lp);
            if (builder.showMinMax && !builder.indeterminate) {
                mProgressLabel = new TextView(context);
                mProgressLabel.setGravity(Gravity.END);
                mProgressLabel.setText("0/" + builder.maxProgress);
                root.addView(mProgressLabel);
            }
        }

        if (builder.inputCallback != null) {
            mInputEditText = new EditText(context);
            mInputEditText.setHint(builder.inputHint);
            mInputEditText.setText(builder.inputPrefill);
            if (builder.inputType != -1) {
                mInputEditText.setInputType(builder.inputType);
            }
            root.addView(mInputEditText, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        LinearLayout.LayoutParams fill = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
        if (builder.items != null) {
            mListView = new ListView(context);
            boolean singleChoice = builder.listCallbackSingleChoice != null;
            mListView.setAdapter(new ArrayAdapter<>(context, singleChoice
                    ? android.R.layout.simple_list_item_single_choice
                    : android.R.layout.simple_list_item_1, builder.items));
            if (singleChoice) {
                mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                if (mSelectedIndex >= 0 && mSelectedIndex < builder.items.length) {
                    mListView.setItemChecked(mSelectedIndex, true);
                }
            }
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mSelectedIndex = position;
                    // Without a positive button the pick is final at once.
                    if (builder.positiveText == null) {
                        if (builder.autoDismiss) {
                            dismiss();
                        }
                        sendSingleChoiceCallback(view);
                    }
                }
            });
            root.addView(mListView, fill);
        } else if (builder.adapter != null) {
            RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.setLayoutManager(builder.layoutManager != null
                    ? builder.layoutManager : new LinearLayoutManager(context));
            if (builder.adapter instanceof MaterialSimpleListAdapter) {
                ((MaterialSimpleListAdapter) builder.adapter).setDialog(this);
            }
            recyclerView.setAdapter(builder.adapter);
            root.addView(recyclerView, fill);
        } else if (builder.customView != null || builder.customViewRes != 0) {
            View custom = builder.customView != null ? builder.customView
                    : LayoutInflater.from(context).inflate(builder.customViewRes, root, false);
            if (custom.getParent() instanceof ViewGroup) {
                ((ViewGroup) custom.getParent()).removeView(custom);
            }
            if (builder.wrapCustomViewInScroll) {
                ScrollView scrollView = new ScrollView(context);
                scrollView.addView(custom, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                root.addView(scrollView, fill);
            } else {
                root.addView(custom, fill);
            }
        }

        if (builder.positiveText != null || builder.negativeText != null) {
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            buttons.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            if (builder.negativeText != null) {
                Button negative = new Button(context, null, android.R.attr.borderlessButtonStyle);
                negative.setText(builder.negativeText);
                negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onNegativeClick();
                    }
                });
                buttons.addView(negative);
            }
            if (builder.positiveText != null) {
                mPositiveButton = new Button(context, null, android.R.attr.borderlessButtonStyle);
                mPositiveButton.setText(builder.positiveText);
                mPositiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPositiveClick();
                    }
                });
                buttons.addView(mPositiveButton);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = dp(8);
            root.addView(buttons, lp);
        }

        if (mInputEditText != null) {
            mInputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    checkInput();
                }
            });
            checkInput();
        }
        return root;
    }

    /**
     * The positive button is enabled only while the input is within its allowed length.
     */
    private void checkInput() {
        if (mPositiveButton == null) {
            return;
        }
        int length = mInputEditText.getText().length();
        boolean valid = (builder.inputAllowEmpty || length > 0)
                && length >= builder.inputMinLength
                && (builder.inputMaxLength <= 0 || length <= builder.inputMaxLength);
        mPositiveButton.setEnabled(valid);
    }

    private void onPositiveClick() {
        if (builder.onPositiveCallback != null) {
            builder.onPositiveCallback.onClick(this, DialogAction.POSITIVE);
        }
        if (builder.listCallbackSingleChoice != null) {
            sendSingleChoiceCallback(null);
        }
        if (builder.inputCallback != null && mInputEditText != null) {
            builder.inputCallback.onInput(this, mInputEditText.getText());
        }
        if (builder.autoDismiss) {
            dismiss();
        }
    }

    /**
     * The negative button cancels the dialog (so the cancel listener runs too) when auto-dismiss is on.
     */
    private void onNegativeClick() {
        if (builder.onNegativeCallback != null) {
            builder.onNegativeCallback.onClick(this, DialogAction.NEGATIVE);
        }
        if (builder.autoDismiss) {
            cancel();
        }
    }

    private void sendSingleChoiceCallback(View itemView) {
        if (mSelectedIndex < 0 || builder.items == null || mSelectedIndex >= builder.items.length) {
            return;
        }
        if (itemView == null && mListView != null) {
            itemView = mListView.getChildAt(mSelectedIndex - mListView.getFirstVisiblePosition());
        }
        builder.listCallbackSingleChoice.onSelection(this, itemView, mSelectedIndex, builder.items[mSelectedIndex]);
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    public EditText getInputEditText() {
        return mInputEditText;
    }

    public int getMaxProgress() {
        return mProgressBar != null ? mProgressBar.getMax() : -1;
    }

    public void setProgress(final int progress) {
        if (mProgressBar == null) {
            return;
        }
        mProgressBar.setProgress(progress);
        if (mProgressLabel != null) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    mProgressLabel.setText(progress + "/" + mProgressBar.getMax());
                }
            });
        }
    }

    public void setContent(final CharSequence content) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                mContentView.setText(content);
                mContentView.setVisibility(content == null ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Called when a positive or negative button is pressed.
     */
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    /**
     * Called with the text of the input field when the positive button is pressed.
     */
    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    /**
     * Called with the chosen item of a single-choice list.
     */
    public interface ListCallbackSingleChoice {
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    /**
     * Collects the dialog's parts; {@link #build()} makes the dialog and {@link #show()} also shows it.
     */
    public static class Builder {
        protected final Context context;
        protected CharSequence title;
        protected GravityEnum titleGravity = GravityEnum.START;
        protected int titleColor;
        protected boolean titleColorSet;
        protected int iconRes;
        protected boolean limitIconToDefaultSize;
        protected CharSequence content;
        protected GravityEnum contentGravity = GravityEnum.START;
        protected CharSequence positiveText;
        protected CharSequence negativeText;
        protected SingleButtonCallback onPositiveCallback;
        protected SingleButtonCallback onNegativeCallback;
        protected boolean autoDismiss = true;
        protected boolean cancelable = true;
        protected boolean canceledOnTouchOutside = true;
        protected DialogInterface.OnCancelListener cancelListener;
        protected CharSequence[] items;
        protected int selectedIndex = -1;
        protected ListCallbackSingleChoice listCallbackSingleChoice;
        protected RecyclerView.Adapter<?> adapter;
        protected RecyclerView.LayoutManager layoutManager;
        protected View customView;
        protected int customViewRes;
        protected boolean wrapCustomViewInScroll;
        protected boolean progressSet;
        protected boolean indeterminate;
        protected int maxProgress;
        protected boolean showMinMax;
        protected boolean indeterminateIsHorizontal;
        protected int inputType = -1;
        protected CharSequence inputHint;
        protected CharSequence inputPrefill;
        protected boolean inputAllowEmpty = true;
        protected InputCallback inputCallback;
        protected int inputMinLength;
        protected int inputMaxLength = -1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder title(int titleRes) {
            return title(context.getText(titleRes));
        }

        public Builder titleGravity(GravityEnum gravity) {
            this.titleGravity = gravity;
            return this;
        }

        public Builder titleColor(int color) {
            this.titleColor = color;
            this.titleColorSet = true;
            return this;
        }

        public Builder iconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder limitIconToDefaultSize() {
            this.limitIconToDefaultSize = true;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder content(int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder contentGravity(GravityEnum gravity) {
            this.contentGravity = gravity;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder positiveText(int textRes) {
            return positiveText(context.getText(textRes));
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder negativeText(int textRes) {
            return negativeText(context.getText(textRes));
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositiveCallback = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegativeCallback = callback;
            return this;
        }

        /**
         * Whether a button press closes the dialog after its callback (default true).
         */
        public Builder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            this.canceledOnTouchOutside = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder cancelListener(DialogInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        /**
         * List items, each shown by its toString().
         */
        public Builder items(Collection<?> collection) {
            if (collection != null) {
                CharSequence[] array = new CharSequence[collection.size()];
                int i = 0;
                for (Object item : collection) {
                    array[i++] = String.valueOf(item);
                }
                this.items = array;
            }
            return this;
        }

        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            this.listCallbackSingleChoice = callback;
            return this;
        }

        /**
         * A RecyclerView list; a null layout manager means a vertical linear one.
         */
        public Builder adapter(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
            this.adapter = adapter;
            this.layoutManager = layoutManager;
            return this;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            this.customViewRes = layoutRes;
            this.wrapCustomViewInScroll = wrapInScrollView;
            return this;
        }

        public Builder customView(View view, boolean wrapInScrollView) {
            this.customView = view;
            this.wrapCustomViewInScroll = wrapInScrollView;
            return this;
        }

        public Builder progress(boolean indeterminate, int max) {
            return progress(indeterminate, max, false);
        }

        public Builder progress(boolean indeterminate, int max, boolean showMinMax) {
            this.progressSet = true;
            this.indeterminate = indeterminate;
            this.maxProgress = max;
            this.showMinMax = showMinMax;
            return this;
        }

        /**
         * For an indeterminate progress: true for a horizontal bar, false for a spinner.
         */
        public Builder progressIndeterminateStyle(boolean horizontal) {
            this.indeterminateIsHorizontal = horizontal;
            return this;
        }

        public Builder inputType(int type) {
            this.inputType = type;
            return this;
        }

        public Builder input(CharSequence hint, CharSequence prefill, boolean allowEmptyInput, InputCallback callback) {
            this.inputHint = hint;
            this.inputPrefill = prefill;
            this.inputAllowEmpty = allowEmptyInput;
            this.inputCallback = callback;
            return this;
        }

        /**
         * Allowed input length; the positive button is disabled outside it.
         */
        public Builder inputRange(int minLength, int maxLength) {
            this.inputMinLength = minLength;
            this.inputMaxLength = maxLength;
            if (minLength > 0) {
                this.inputAllowEmpty = false;
            }
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
