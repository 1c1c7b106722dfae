/*
 * Static helpers around the platform WebView. One reads the loaded WebView package through
 * reflection, and the other wraps a provider created by the shared factory holder.
 */
package app.webview;

import webkit.AppDatabaseHolder;
import webkit.WebViewFactoryHolder;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public abstract class WebViewHelper {
    public static final int FLAG_NONE = 0;
    private static final Uri WILDCARD_URI = Uri.parse("*");
    private static final Uri EMPTY_URI = Uri.parse("");

    public static PackageInfo getLoadedWebViewPackageInfo() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Calls the static WebViewFactory.getLoadedPackageInfo reflectively with no arguments. Any
        // lookup or invocation failure propagates as one of the declared checked exceptions.
        return (PackageInfo) Class.forName("android.webkit.WebViewFactory").getMethod("getLoadedPackageInfo", new Class[0]).invoke(null, new Object[0]);
    }

    public static AppDatabaseHolder createWebViewWrapper(WebView webView) {
        WebViewProviderBoundaryInterface boundaryWebViewProvider = WebViewFactoryHolder.factory.createWebView(webView);
        // The holder is built with 11 and false, and then its provider field is set to the
        // boundary provider created for this WebView.
        AppDatabaseHolder databaseHolder = new AppDatabaseHolder(11, false);
        databaseHolder.provider = boundaryWebViewProvider;
        return databaseHolder;
    }
}
