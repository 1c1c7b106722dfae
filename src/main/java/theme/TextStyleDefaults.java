package theme;

import androidx.datastore.preferences.protobuf.j0_2;

import material.TextStyleHolder;
import style.TextStyle;
import text.TextDecorationStyle;
import text.TextDecorations;
import text.TextDirection;

/**
 * Single body style, built once at class initialization and shared by every reader of typography.
 */
public abstract class TextStyleDefaults {
    public static final TextStyleHolder typography;

    static {
        TextDecorationStyle textDecorationStyle = TextDecorations.defaultStyle;
        TextDirection textDirection = TextDirection.standard;
        long fontSize = j0_2.L(16);
        long lineHeight = j0_2.L(24);
        long letterSpacing = j0_2.K(0.5d);
        // Font size, line height and letter spacing come from 16, 24 and 0.5 above. All other
        // fields are left to the constructor's masks.
        typography = new TextStyleHolder(new TextStyle(0L, fontSize, textDirection, textDecorationStyle, letterSpacing, lineHeight, null, 16645977), 32255);
    }

}
