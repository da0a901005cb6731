/*
 * Shows a title-less dialog with three choices and a cancel entry, and passes the chosen choice
 * back to the LoginActivity that created it. The constructor keeps the context as that activity,
 * onCreate wires all four text views to the dialog itself, and onClick maps the tapped view to an
 * index before dismissing.
 */
package com.norrotix.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.norrotix.main.LoginActivity;
import com.norrotix.main.R;

public class PlatformSelectDialog extends Dialog implements android.view.View.OnClickListener {
    private TextView wyptView;
    private TextView cjptView;
    private TextView pxptView;
    private TextView cancelView;
    private LoginActivity loginActivity;

    /**
     * The context must be a LoginActivity; any other context makes this cast throw
     * ClassCastException.
     */
    public PlatformSelectDialog(Context context, int theme) {
        super(context, theme);
        loginActivity = (LoginActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.platform_select_dialog);
        wyptView = (TextView) findViewById(R.id.wypt);
        cjptView = (TextView) findViewById(R.id.cjpt);
        pxptView = (TextView) findViewById(R.id.pxpt);
        cancelView = (TextView) findViewById(R.id.cancel_tv);
        wyptView.setOnClickListener(this);
        cjptView.setOnClickListener(this);
        pxptView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            // Cancel sets nothing but still reaches dismiss below.
            case R.id.cancel_tv:
                break;
            case R.id.wypt:
                loginActivity.setPlatform(0);
                break;
            case R.id.cjpt:
                loginActivity.setPlatform(1);
                break;
            case R.id.pxpt:
                loginActivity.setPlatform(2);
                break;
            // A click from any other view returns early, so the dialog stays open.
            default:
                return;
        }
        dismiss();
    }
}
