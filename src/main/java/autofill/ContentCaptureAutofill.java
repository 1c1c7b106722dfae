/*
 * Pairs a content capture session with its host view to make autofill ids for virtual children of
 * that view; the session is kept as Object and cast back only on API 29 and above.
 */
package autofill;

import android.os.Build;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

import androidx.core.view.ViewCompat;
import androidx.core.view.autofill.AutofillIdCompat;

import java.util.Objects;

public final class ContentCaptureAutofill {
    public final Object session;
    public final View view;

    public ContentCaptureAutofill(ContentCaptureSession contentCaptureSession, View view) {
        this.session = contentCaptureSession;
        this.view = view;
    }

    public final AutofillId newAutofillId(long virtualId) {
        AutofillId autofillId = null;
        // Below API 29 the result is null; on 29+ a view without an autofill id throws
        // NullPointerException, else the child id is built from the view's id and virtualId.
        if (Build.VERSION.SDK_INT >= 29) {
            ContentCaptureSession contentCaptureSession = (ContentCaptureSession) this.session;
            AutofillIdCompat clickLambda = ViewCompat.getAutofillId(this.view);
            Objects.requireNonNull(clickLambda);
            autofillId = contentCaptureSession.newAutofillId(clickLambda.toAutofillId(), virtualId);
        }
        return autofillId;
    }
}
