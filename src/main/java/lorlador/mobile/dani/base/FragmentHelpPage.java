/*
 * Help pager page that shows one help image. newInstance stores the page's image and sound URLs in
 * the arguments and onCreateView finds the image and progress views. onActivityCreated then loads
 * the image from Picasso's cache only, and from the network if that fails.
 */
package lorlador.mobile.dani.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import lorlador.mobile.dani.R;

public class FragmentHelpPage extends BaseFragment {
    private static final String IMAGE_URL = "image_url";
    private static final String SOUND_URL = "sound_url_url";
    private ImageView imageView;
    private Picasso picasso;
    private View progress;

    public FragmentHelpPage() {
    }

    /**
     * The URLs go into the arguments Bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static FragmentHelpPage newInstance(BaseActivity.HelpData helpData) {
        FragmentHelpPage fragment = new FragmentHelpPage();
        Bundle args = new Bundle();
        args.putString(IMAGE_URL, helpData.getImageUrl());
        args.putString(SOUND_URL, helpData.getSoundUrl());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help_image, container, false);
        imageView = (ImageView) view.findViewById(R.id.image);
        progress = view.findViewById(R.id.progress);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        picasso = Picasso.with(getActivity());
        final String imageUrl = getArguments().getString(IMAGE_URL);
        // NetworkPolicy.OFFLINE limits the first attempt to cached data; the progress view hides
        // on success.
        picasso.load(imageUrl).networkPolicy(NetworkPolicy.OFFLINE).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                // On a cache miss the same URL is loaded normally. If that also fails, the
                // progress view stays visible and only a log line is written.
                picasso.load(imageUrl).into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        Log.v("Picasso", "Could not fetch imageUrl");
                    }
                });
            }
        });
    }

}
