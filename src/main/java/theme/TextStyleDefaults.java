package theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

/**
 * Single body style, built once at class initialization and shared by every reader of typography.
 */
public abstract class TextStyleDefaults {
    public static final Typography typography;

    static {
        FontWeight fontWeight = FontWeight.Companion.getNormal();
        FontFamily fontFamily = FontFamily.Companion.getDefault();
        // Only bodyLarge is set: font size 16 sp, line height 24 sp, letter spacing 0.5 sp, normal
        // weight, default family. Every other style keeps the Material default.
        typography = ThemeValues.bodyLargeTypography(fontFamily, fontWeight, 16, 24, 0.5d);
    }

}
