/*
 * A two-button confirm dialog. Its Builder gathers the texts and a listener, and show() displays
 * the dialog before filling the views. The views are looked up in onCreate, which runs during
 * dialog.show(), so setting text any earlier would hit null fields. Each button notifies the
 * listener and then dismisses the dialog.
 */
package cn.obbenix.applets.module.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.obbenix.applets.R;

import com.zenletor.core.ui.base.BaseDialog;

public class UniAppDialog extends BaseDialog {
    private TextView tvTitle;
    private TextView tvDescription;
    private TextView tvNo;
    private TextView tvYes;

    protected UniAppDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uni_dialog_comm);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvDescription = (TextView) findViewById(R.id.tvDescription);
        tvNo = (TextView) findViewById(R.id.tvNo);
        tvYes = (TextView) findViewById(R.id.tvYes);
    }

    public static  class Builder {
        private String title = "";
        private String description = "";
        private String textYes = "确定";
        private String textNo = "取消";
        private DialogInterface listener;
        private UniAppDialog dialog;

        public Builder(Context context) {
            // The dialog is created as soon as the Builder is, so each Builder shows that one
            // instance. Its title and description default to empty strings, and its button labels
            // default to fixed texts.
            dialog = new UniAppDialog(context);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setClickListener(DialogInterface listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTextYes(String textYes) {
            this.textYes = textYes;
            return this;
        }

        public Builder setTextNo(String textNo) {
            this.textNo = textNo;
            return this;
        }

        public void show() {
            // Outside taps are ignored, so a stray tap cannot close the dialog without the
            // listener being told.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            dialog.tvTitle.setText(title);
            // The title view is only ever switched to visible, for a non-empty title; otherwise it
            // keeps whatever visibility the layout gave it.
            if (!TextUtils.isEmpty(title)) {
                dialog.tvTitle.setVisibility(View.VISIBLE);
            }
            dialog.tvYes.setText(textYes);
            dialog.tvNo.setText(textNo);
            dialog.tvDescription.setText(description);
            dialog.tvYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is optional, and the dialog is dismissed whether or not one was
                    // set.
                    if (listener != null) {
                        listener.onClick();
                    }
                    dialog.dismiss();
                }
            });
            dialog.tvNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onCancel();
                    }
                    dialog.dismiss();
                }
            });
        }
    }


    public interface DialogInterface {

        void onClick();

        void onCancel();
    }
}
