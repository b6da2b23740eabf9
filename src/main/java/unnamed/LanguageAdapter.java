/*
 * Lists the configured language names in a RecyclerView. A row's click maps its name back to a
 * code and saves it in Hawk, then posts the two events. BaseActivity applies that key only when a
 * screen is created, so the new language shows on screens built afterwards.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivel.fbvideodownloader.forfacebook.R;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The language names; choosing one stores its code under LANGUAGE, then tells the settings screen
 * and the dialog to close.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageHolder> {
    /**
     * Copied from a LinkedHashMap's values, so rows follow insertion order; the codes are not
     * kept, and each click finds its code again from the name.
     */
    private final List<String> names = new ArrayList<>(LanguageConfig.languageNames.values());

    @Override
    public LanguageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);
        return new LanguageHolder(view);
    }

    @Override
    public void onBindViewHolder(LanguageHolder holder, int position) {
        String name = names.get(position);
        holder.txtLanguageName.setText(name);
        holder.itemView.setOnClickListener(v -> {
            // The code is saved before the events are posted, so anything reacting to them already
            // finds it in Hawk.
            Hawk.put("LANGUAGE", LanguageCodeMapper.toLanguageCode(name));
            EventBus.getDefault().post(new BooleanEvent(true));
            EventBus.getDefault().post(new DismissEvent(true));
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    static class LanguageHolder extends RecyclerView.ViewHolder {
        final TextView txtLanguageName;

        LanguageHolder(View itemView) {
            super(itemView);
            txtLanguageName = itemView.findViewById(R.id.txt_language_name);
        }
    }
}
