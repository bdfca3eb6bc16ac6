// Stand-in for the Android support library's RecyclerView: a ListView whose rows come from a
// RecyclerView.Adapter, with each row's ViewHolder kept in the row view's tag and bound again when
// the row is reused. Lists run vertically only (the app asks for nothing else).
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

public class RecyclerView extends ListView {
    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setDivider(null);
        setDividerHeight(0);
    }

    // Rows run vertically, the ListView's way.
    public void setLayoutManager(LinearLayoutManager layoutManager) {
    }

    // A size hint only: the ListView lays out rows the same way either way.
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setAdapter(Adapter<?> adapter) {
        Rows<?> rows = new Rows<>(adapter);
        super.setAdapter(rows);
        adapter.onAttachedToRecyclerView(this);
    }

    public static abstract class Adapter<VH extends ViewHolder> {
        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }
    }

    public static abstract class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    private static final class Rows<VH extends ViewHolder> extends BaseAdapter {
        private final Adapter<VH> adapter;

        Rows(Adapter<VH> adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            return adapter.getItemCount();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(int position, View convertView, ViewGroup parent) {
            VH holder;
            if (convertView == null) {
                holder = adapter.onCreateViewHolder(parent, 0);
                holder.itemView.setTag(holder);
            } else {
                holder = (VH) convertView.getTag();
            }
            adapter.onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }
}
