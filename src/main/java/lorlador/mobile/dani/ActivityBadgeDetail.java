package lorlador.mobile.dani;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import lorlador.mobile.dani.base.BaseActivity;
import lorlador.mobile.dani.databinding.ActivityBadgeDetailBinding;
import lorlador.mobile.dani.utils.MyOnClickListener;

/**
 * Shows an achievement: its icon, title and description, until closed.
 */
public class ActivityBadgeDetail extends BaseActivity {

    public ActivityBadgeDetail() {
        super("ActivityBadgeDetail");
    }

    public static void navigate(Context context, int iconResId, String title, String description) {
        Intent intent = new Intent(context, ActivityBadgeDetail.class);
        intent.putExtra("icon", iconResId);
        intent.putExtra("title", title);
        intent.putExtra("description", description);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityBadgeDetailBinding binding = ActivityBadgeDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        binding.icon.setImageResource(intent.getIntExtra("icon", 0));
        binding.title.setText(intent.getStringExtra("title"));
        binding.description.setText(intent.getStringExtra("description"));
        binding.closeBtn.setOnClickListener(new MyOnClickListener(this, R.raw.click_1, v -> finish()));
    }
}
