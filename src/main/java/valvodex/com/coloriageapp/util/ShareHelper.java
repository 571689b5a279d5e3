/*
 * Builds a chooser-wrapped ACTION_SEND intent that shares one JPEG file by its path, with the text
 * Screenshot and read permission granted on the URI.
 */
package valvodex.com.coloriageapp.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ShareHelper {

    public static Intent createShareIntent(Context context, String filename){

        Intent intent = new Intent();
        Uri uri = Uri.parse("file://" + filename);
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_TEXT, "Screenshot");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent = Intent.createChooser(intent, null);

        return intent;

    }

}
