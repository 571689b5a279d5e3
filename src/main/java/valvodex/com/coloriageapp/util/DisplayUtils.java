/*
 * Picks a stroke width for drawing from the device's display density and screen size class.
 * Density falls into one of five disjoint ranges, and within the matched range the size class
 * chooses the value, so at most one assignment takes effect.
 */
package valvodex.com.coloriageapp.util;

import android.content.Context;
import android.content.res.Configuration;

public class DisplayUtils {

    public static float getBrushSize(Context context) {
        // The fallback of 5 is returned when density is below 1.0 or when the size bits match none
        // of the four tested classes, for example SCREENLAYOUT_SIZE_UNDEFINED.
        float size = 5;

        float density = context.getResources().getDisplayMetrics().density;

        int size_id= context.getResources().getConfiguration().screenLayout;
        // screenLayout packs several fields into one int; masking keeps only the size class so it
        // can be compared with the SIZE constants.
        size_id &= Configuration.SCREENLAYOUT_SIZE_MASK;

        // There is no upper bound, so any density of 4.0 or more uses this row.
        if( density >= 4.0){
            if(size_id == Configuration.SCREENLAYOUT_SIZE_XLARGE || size_id == Configuration.SCREENLAYOUT_SIZE_LARGE){
                size = 30;
            }
            if(size_id == Configuration.SCREENLAYOUT_SIZE_NORMAL){
                size=25;
            }
            if(size_id == Configuration.SCREENLAYOUT_SIZE_SMALL){
                size=10;
            }
        }

        if( density >= 3.0 && density < 4){
            if(size_id == Configuration.SCREENLAYOUT_SIZE_XLARGE || size_id == Configuration.SCREENLAYOUT_SIZE_LARGE){
                size = 20;
            }
            if(size_id == Configuration.SCREENLAYOUT_SIZE_NORMAL){
                size=15;
            }
            if(size_id == Configuration.SCREENLAYOUT_SIZE_SMALL){
                size=10;
            }
        }

        // This range gives the same values as the 3.0 to 4 range. Example: density 2.75 on a
        // normal screen falls here and returns 15.
        if (density >= 2.0 && density < 3) {
            if(size_id == Configuration.SCREENLAYOUT_SIZE_XLARGE || size_id == Configuration.SCREENLAYOUT_SIZE_LARGE){
                size = 20;
            }
            if(size_id == Configuration.SCREENLAYOUT_SIZE_NORMAL){
                size=15;
            }
            if(size_id == Configuration.SCREENLAYOUT_SIZE_SMALL){
                size=10;
            }
        }

        if (density >= 1.5 && density < 2) {
            if(size_id == Configuration.SCREENLAYOUT_SIZE_XLARGE || size_id == Configuration.SCREENLAYOUT_SIZE_LARGE){
                size = 15;
            }
            if(size_id == Configuration.SCREENLAYOUT_SIZE_NORMAL){
                size= 10;
            }
            if(size_id == Configuration.SCREENLAYOUT_SIZE_SMALL){
                size=7;
            }
        }

        if (density >= 1 && density < 1.5) { // (mdpi)
            if(size_id == Configuration.SCREENLAYOUT_SIZE_XLARGE || size_id == Configuration.SCREENLAYOUT_SIZE_LARGE){
                size = 10;
            }
            if(size_id == Configuration.SCREENLAYOUT_SIZE_NORMAL){
                size=7;
            }
            if(size_id == Configuration.SCREENLAYOUT_SIZE_SMALL){
                size=5;
            }
        }

        return size;
    }

}
