/*
 * Fragment page that inflates a layout and shows one drawable in its image view, loaded through
 * Glide.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivivel.fbvideodownloader.forfacebook.R;

public class TutorialPageOneFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bd, container, false);

        ImageView imageView = v.findViewById(R.id.dz);
        // Passing the fragment to Glide.with ties the load to the fragment's lifecycle, so the
        // request pauses and clears along with the fragment.
        Glide.with(this).load(R.drawable.ee).into(imageView);

        return v;
    }
}
