/*
 * Binds each string of a list to a history row and forwards taps on the row's text and on its
 * delete icon to one listener. The list is the caller's own object, not a copy. After the caller
 * adds or removes entries, it must notify the adapter itself.
 */
package com.example.cn.sharing.zzc.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.cn.sharing.R;

import java.util.ArrayList;

/**
 * History rows over the caller's own list: tapping the text or the delete icon reports the entry.
 */
public class HistorySearchAdapter extends RecyclerView.Adapter<HistorySearchAdapter.HistoryHolder> {

    private final Context mContext;
    private final ArrayList<String> mList;
    private OnItemClickListener mOnItemClickListener;

    public HistorySearchAdapter(Context context, ArrayList<String> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public HistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HistoryHolder(LayoutInflater.from(mContext).inflate(R.layout.item_history_search, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryHolder holder, int position) {
        // The click handlers are rebound on every bind and capture this position's string, so a
        // recycled holder always reports the entry it now shows.
        final String str = mList.get(position);
        holder.tvName.setText(str);
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing; removing the entry from the list is left
                // to the listener.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemNameTvClick(v, str);
                }
            }
        });
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemDeleteImgClick(v, str);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemNameTvClick(View view, String str);

        void onItemDeleteImgClick(View view, String str);
    }

    /**
     * Looks up the text and delete views once per inflated row, so the row layout must contain
     * tv_name and iv_delete.
     */
    static class HistoryHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        View ivDelete;

        HistoryHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            ivDelete = view.findViewById(R.id.iv_delete);
        }
    }
}
