/*
 * Declares the typed views of the external_site_web_fragment layout on a ViewDataBinding base: a
 * text view, a progress bar and a web view. Static factories either inflate that layout or bind a
 * view already inflated from it. A subclass passes its local field count through the constructor.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;

public abstract class ExternalSiteWebFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView failedTextView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final WebView webView;

    protected ExternalSiteWebFragmentBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView failedTextView, ProgressBar progressBar,
            WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.failedTextView = failedTextView;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    /**
     * Uses the default binding component. When attachToRoot is false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static ExternalSiteWebFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ExternalSiteWebFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return (ExternalSiteWebFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.external_site_web_fragment, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and does not attach, so the caller must add the returned root view
     * itself.
     */
    @NonNull
    public static ExternalSiteWebFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ExternalSiteWebFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (ExternalSiteWebFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.external_site_web_fragment, null, false, bindingComponent);
    }

    /**
     * Binds an existing view through the default component and casts the result to this type.
     */
    public static ExternalSiteWebFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExternalSiteWebFragmentBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (ExternalSiteWebFragmentBinding)bind(bindingComponent, view, R.layout.external_site_web_fragment);
    }
}
