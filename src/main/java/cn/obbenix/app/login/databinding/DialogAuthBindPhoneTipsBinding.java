/*
 * Holds typed references to the five views of a dialog layout: two images, a text and two network
 * buttons. A subclass finds the views and passes them in through the constructor, so callers read
 * these fields instead of looking views up by id.
 */
package cn.obbenix.app.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogAuthBindPhoneTipsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.ImageView closeImage;
    @NonNull
    public final android.widget.TextView tipsText;
    @NonNull
    public final cn.obbenix.ui.weights.NetWorkButton bindNewPhoneButton;
    @NonNull
    public final cn.obbenix.ui.weights.NetWorkButton originLoginButton;
    /**
     * Each view is stored once in a final field, and the three leading arguments go unchanged to
     * the base binding.
     */
    public DialogAuthBindPhoneTipsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView image, android.widget.ImageView closeImage, android.widget.TextView tipsText
        , cn.obbenix.ui.weights.NetWorkButton bindNewPhoneButton, cn.obbenix.ui.weights.NetWorkButton originLoginButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.closeImage = closeImage;
        this.tipsText = tipsText;
        this.bindNewPhoneButton = bindNewPhoneButton;
        this.originLoginButton = originLoginButton;
    }

}
