package lorlador.mobile.dani.utils.views.discretescrollview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps an adapter so that its items repeat without end in both directions. Adapter position p
 * shows real item p modulo the real count; the list starts in the middle of the range, at real
 * item 0.
 */
public class InfiniteScrollAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    private static final int CENTER = Integer.MAX_VALUE / 2;

    private final RecyclerView.Adapter<T> wrapped;
    private RecyclerView recyclerView;
    private int lastRealCount;

    private InfiniteScrollAdapter(RecyclerView.Adapter<T> adapter) {
        this.wrapped = adapter;
        // Changes told to the wrapped adapter reach this one; when the first items arrive the list
        // moves to the middle of the range.
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                int count = getRealItemCount();
                if (lastRealCount == 0 && count > 0 && recyclerView != null)
                    recyclerView.scrollToPosition(getClosestPosition(0));
                lastRealCount = count;
            }
        });
    }

    public static <T extends RecyclerView.ViewHolder> InfiniteScrollAdapter<T> wrap(RecyclerView.Adapter<T> adapter) {
        return new InfiniteScrollAdapter<>(adapter);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        lastRealCount = getRealItemCount();
        if (lastRealCount > 0)
            recyclerView.scrollToPosition(getClosestPosition(0));
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    @NonNull
    @Override
    public T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull T holder, int position) {
        wrapped.onBindViewHolder(holder, toReal(position));
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(toReal(position));
    }

    @Override
    public int getItemCount() {
        return getRealItemCount() == 0 ? 0 : Integer.MAX_VALUE;
    }

    public int getRealItemCount() {
        return wrapped.getItemCount();
    }

    /**
     * The real index of the centred item, or -1 while nothing is shown.
     */
    public int getRealCurrentPosition() {
        int current = currentPosition();
        return current == RecyclerView.NO_POSITION || getRealItemCount() == 0 ? -1 : toReal(current);
    }

    /**
     * The adapter position nearest the current one that shows the given real item.
     */
    public int getClosestPosition(int realPosition) {
        int count = getRealItemCount();
        if (count == 0)
            return 0;
        int current = currentPosition();
        int base = current == RecyclerView.NO_POSITION ? CENTER - CENTER % count : current;
        int position = base + (realPosition - toReal(base));
        if (position - base > count / 2)
            position -= count;
        else if (base - position > count / 2)
            position += count;
        return position;
    }

    private int currentPosition() {
        return recyclerView instanceof DiscreteScrollView
                ? ((DiscreteScrollView) recyclerView).getCurrentItem() : RecyclerView.NO_POSITION;
    }

    private int toReal(int position) {
        return position % getRealItemCount();
    }
}
