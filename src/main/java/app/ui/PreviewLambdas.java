/*
 * Builds four composable lambda holders once, when the class is first loaded, each pairing a fixed
 * integer key with a lambda and false.
 */
package app.ui;

import composition.ComposableLambdaHolder;

public abstract class PreviewLambdas {
    public static final ComposableLambdaHolder previewFour;
    public static final ComposableLambdaHolder previewOne;
    public static final ComposableLambdaHolder previewThree;
    public static final ComposableLambdaHolder previewTwo;

    static {
        PreviewLambda previewLambda = PreviewLambda.previewPlain;
        // previewOne wraps PreviewLambda variant 0 and is the content that variant 1 renders
        // inside AppTheme.
        previewOne = new ComposableLambdaHolder(-1178809050, previewLambda, false);
        PreviewLambda previewLambdaPreviewSpaced = PreviewLambda.previewSpaced;
        previewTwo = new ComposableLambdaHolder(2085320473, previewLambdaPreviewSpaced, false);
        ContentLambda contentLambdaAlt = ContentLambda.altContent;
        // The last two wrap ContentLambda's alt and default bodies.
        previewThree = new ComposableLambdaHolder(653817270, contentLambdaAlt, false);
        ContentLambda contentLambdaDefault = ContentLambda.defaultContent;
        previewFour = new ComposableLambdaHolder(-1282178911, contentLambdaDefault, false);
    }
}
