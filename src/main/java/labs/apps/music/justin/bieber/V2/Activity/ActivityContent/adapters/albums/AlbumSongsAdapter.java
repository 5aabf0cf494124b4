/*
 * Lists one album's songs as numbered titles in a RecyclerView, one row per entry of a list of
 * Item, and treats null entries as empty rows. AlbumsAdapter builds it when an album's search
 * results arrive, and clearItems empties it again when the album collapses. Tapping a filled row
 * opens Activity_video with the song's details and shares the title view in the transition.
 */
package labs.apps.music.justin.bieber.V2.Activity.ActivityContent.adapters.albums;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import labs.apps.music.justin.bieber.R;
import labs.apps.music.justin.bieber.V2.Activity.ActivityContent.ActivityPrincipal;
import labs.apps.music.justin.bieber.V2.Activity.ActivityVideoContent.Activity_video;
import labs.apps.music.justin.bieber.V2.Models.Songs.Item;

public class AlbumSongsAdapter extends RecyclerView.Adapter
{

	private List<Item> songs;
	private Context context;
	private int emptyViewType=0;
	private int itemViewType=1;
	
	public AlbumSongsAdapter(Context context, List<Item> songs) {
		
		this.context = context;
		this.songs = songs;

	}
	
	private Context getContext() {
		
		return context;
		
	}
	
	/**
	 * Every row uses the same layout, whatever its type.
	 */
	public AlbumSongViewHolder createHolder(ViewGroup parent, int type) {

			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.v2_rows_listsongs_album, parent, false);
			return new AlbumSongViewHolder(view, parent.getContext());

	}

    /**
     * Clears the list it was given in place, so the caller's list is emptied too, then reports the
     * removed range so the rows animate out. The count is taken before clearing, because it would
     * be 0 afterwards; a null or empty list does nothing.
     */
    public void clearItems()
    {
        int size = this.getItemCount();
        if( size > 0 )
        {
            this.songs.clear();
            notifyItemRangeRemoved(0, size);
        }
    }

    public void bindHolder(AlbumSongViewHolder holder, int position) {

			if(songs.get(position)==null){
				return;
			}
			Item item = songs.get(position);
			holder.titleView.setText(item.getSongName());
			// Numbers count from 1 by position, so position 0 shows "1." and position 4 shows
			// "5."; null entries still take up a number.
			holder.numberView.setText(String.valueOf(position+1)+".");

    }
	
	@Override
	public int getItemCount() {
		
		if ( songs != null )
		{
			return songs.size();
		}
		return 0;
		
	}
	
	@Override
	public long getItemId(int position) {
		
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
			if(songs.get(position)==null){
				return emptyViewType;
			}else{
				return itemViewType;
			}

	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		
		bindHolder((AlbumSongViewHolder) holder, position);
		
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		
		return createHolder(parent, viewType);
		
	}
	
	class AlbumSongViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		
		TextView numberView;
		TextView titleView;
		Context context;
		
		AlbumSongViewHolder(View view, Context context) {
			
			super(view);

			numberView = view.findViewById(R.id.numSong);
			titleView = view.findViewById(R.id.Title_song);
			this.context = context;
			view.setOnClickListener(this);
			
		}
		
		@SuppressLint("NewApi")
		@Override
		public void onClick(View view) {

            int poss = getAdapterPosition();

            // Empty rows, backed by null entries, open nothing.
            if ( poss != RecyclerView.NO_POSITION && songs.get(poss) != null )
            {
                Item current = songs.get(poss);

                Intent videoIntent = new Intent(getContext(), Activity_video.class);


                videoIntent.putExtra("keyYoutube", current.getVideoId());
                videoIntent.putExtra("TitleYoutube", current.getVideoTitle());
                videoIntent.putExtra("songArtists", current.getSongArtists());
                videoIntent.putExtra("songAlbum", current.getSongAlbum());
                videoIntent.putExtra("songName", current.getSongName());
                videoIntent.putExtra("songImg", current.getVideoImg());

                // The title is shared under the name textTransition, and the holder's context must
                // be an ActivityPrincipal for the cast.
                Pair<View, String> pairTitle = Pair.create(titleView, "textTransition");
                ActivityOptionsCompat transition = ActivityOptionsCompat.makeSceneTransitionAnimation((ActivityPrincipal) context, pairTitle);
                context.startActivity(videoIntent, transition.toBundle());

            }

		}


    }

}
