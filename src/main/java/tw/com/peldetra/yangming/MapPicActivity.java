/*
 * Shows one image in a zoomable PhotoView, loaded with Glide from the URL in the launching
 * intent's extras.
 */
package tw.com.peldetra.yangming;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import uk.co.senab.photoview.PhotoView;

public class MapPicActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_pic_activity);

        // The intent must carry extras, or getExtras returns null and this throws. A missing key
        // hands Glide a null URL.
        String url = this.getIntent().getExtras().getString("BUNDLE_MAP_URL");

        PhotoView photoView = findViewById(R.id.photoView);
        Glide.with(this).load(url).into(photoView);
    }
}
