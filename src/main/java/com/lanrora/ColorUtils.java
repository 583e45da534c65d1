/*
 * Picks a background colour for a list row from the order in which its view holder was created.
 * DataAdapter passes its running holder count here, so the first eighteen holders alternate
 * between two theme colours and any later holder is white.
 */
package com.lanrora;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

/**
 * Utility class to pick view holder background colors.
 */

public class ColorUtils {

    /**
     * Even indices 0 to 16 give colorPrimary and odd indices 1 to 17 give colorPrimaryDark, each
     * resolved through the context's resources. For example, instance 4 yields colorPrimary and
     * instance 5 yields colorPrimaryDark.
     */
    public static int getViewHolderBackgroundColorFromInstance(Context context, int instanceNum) {
        switch (instanceNum) {
            case 0: return ContextCompat.getColor(context, R.color.colorPrimary);
            case 1: return ContextCompat.getColor(context, R.color.colorPrimaryDark);
            case 2: return ContextCompat.getColor(context, R.color.colorPrimary);
            case 3: return ContextCompat.getColor(context, R.color.colorPrimaryDark);
            case 4: return ContextCompat.getColor(context, R.color.colorPrimary);
            case 5: return ContextCompat.getColor(context, R.color.colorPrimaryDark);
            case 6: return ContextCompat.getColor(context, R.color.colorPrimary);
            case 7: return ContextCompat.getColor(context, R.color.colorPrimaryDark);
            case 8: return ContextCompat.getColor(context, R.color.colorPrimary);
            case 9: return ContextCompat.getColor(context, R.color.colorPrimaryDark);
            case 10: return ContextCompat.getColor(context, R.color.colorPrimary);
            case 11: return ContextCompat.getColor(context, R.color.colorPrimaryDark);
            case 12: return ContextCompat.getColor(context, R.color.colorPrimary);
            case 13: return ContextCompat.getColor(context, R.color.colorPrimaryDark);
            case 14: return ContextCompat.getColor(context, R.color.colorPrimary);
            case 15: return ContextCompat.getColor(context, R.color.colorPrimaryDark);
            case 16: return ContextCompat.getColor(context, R.color.colorPrimary);
            case 17: return ContextCompat.getColor(context, R.color.colorPrimaryDark);

            // Negative indices and any index from 18 upward fall through to plain white, so the
            // nineteenth holder created is white.
            default:
                return Color.WHITE;
        }
    }
}
