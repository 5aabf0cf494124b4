/*
 * A RecyclerView adapter that lists songs as numbered rows with a title and a thumbnail. The row
 * whose video id equals currentVideoId has its title in the accent colour. onCreateViewHolder and
 * onBindViewHolder hand off to createSongViewHolder and bindViewHolder. A click on a row asks the
 * adapter's own presenter, built around the given view, to play that item. It then stores the
 * item's id as current and rebinds every row, so the highlight moves to the clicked song.
 */
package labs.apps.music.justin.bieber.V2.Activity.ActivityVideoContent.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import labs.apps.music.justin.bieber.R;
import labs.apps.music.justin.bieber.V2.Activity.ActivityVideoContent.contract.VideoContentView;
import labs.apps.music.justin.bieber.V2.Activity.ActivityVideoContent.presenter.VideoContentPresenterImpl;
import labs.apps.music.justin.bieber.V2.Models.Songs.Item;

public class SongAdapter extends RecyclerView.Adapter{

    private Context context;
    /**
     * Compared with each item's video id during binding and replaced on every row click.
     */
    private String currentVideoId;
    private VideoContentPresenterImpl presenter;
    private ArrayList<Item> songs;

    public SongAdapter(Context context, ArrayList<Item> songs, VideoContentView videoContentView,String currentVideoId) {
        this.context = context;
        this.songs = songs;
        // The adapter makes its own presenter for the supplied view, so row clicks reach the view
        // through VideoContentPresenterImpl.playItem.
        this.presenter = new VideoContentPresenterImpl(videoContentView);
        this.currentVideoId = currentVideoId;
    }

    private Context getContext() {
        return context;
    }

    public SongViewHolder createSongViewHolder(ViewGroup parent, int viewType) {
        View inflaterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.v2_rows_related_list, parent, false);
        return new SongViewHolder(inflaterView,parent.getContext());
    }
    public void bindViewHolder(SongViewHolder holder, final int position) {
        final Item item = songs.get(position);

        holder.titleText.setText(item.getSongName());
        // Numbers are 1-based: position 0 shows "1.", position 4 shows "5.".
        holder.numberText.setText(String.valueOf(position+1)+".");
        Picasso
                .with(context)
                .load("https://i.ytimg.com/vi/"+item.getVideoId()+"/mqdefault.jpg")
                .fit()
                .into(holder.thumbnail);

        // equals is called on the item's id, so every item needs a non-null video id; a null
        // currentVideoId leaves all titles in the normal colour.
        if (item.getVideoId().equals(currentVideoId)){
            holder.titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent2));
        }else {
            holder.titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_text));
        }

        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                presenter.playItem(item);
                currentVideoId = item.getVideoId();
                // Rebinding all rows is what resets the previously highlighted title to
                // primary_text while the clicked one turns accent.
                notifyDataSetChanged();
            }
        });

    }

    public class SongViewHolder extends RecyclerView.ViewHolder {
        Context context;
        LinearLayout rootLayout;
        TextView numberText,titleText;
        ImageView thumbnail;

        SongViewHolder(View itemView, Context context) {
            super(itemView);
            numberText = itemView.findViewById(R.id.numSong);
            titleText = itemView.findViewById(R.id.Title_song);
            thumbnail = itemView.findViewById(R.id.imageView);
            this.context = context;
            // The row layout's root view must be a LinearLayout, or this cast throws
            // ClassCastException.
            rootLayout = (LinearLayout) itemView;
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((SongViewHolder)holder, position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever the list shifts.
        return position;
    }
    @Override
    public int getItemCount() {
        // A null list is shown as an empty one.
        return songs != null ? songs.size() : 0;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createSongViewHolder(parent, viewType);
    }

}
