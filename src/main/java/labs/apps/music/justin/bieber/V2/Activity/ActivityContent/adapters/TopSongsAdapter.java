/*
 * Feeds a RecyclerView of top songs from a list of Item, one row per entry, showing title,
 * artists, formatted view count and YouTube thumbnail. Null entries count as empty rows:
 * getItemViewType gives them their own type, bindHolder leaves them unbound and taps on them are
 * ignored. Tapping a filled row opens Activity_video with the song's details and a shared
 * thumbnail transition.
 */
package labs.apps.music.justin.bieber.V2.Activity.ActivityContent.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.text.NumberFormat;
import java.util.List;

import labs.apps.music.justin.bieber.R;
import labs.apps.music.justin.bieber.V2.Activity.ActivityContent.ActivityPrincipal;
import labs.apps.music.justin.bieber.V2.Activity.ActivityVideoContent.Activity_video;
import labs.apps.music.justin.bieber.V2.Models.Songs.Item;

public class TopSongsAdapter extends RecyclerView.Adapter {
	
	private List<Item> songs;
	private Context context;
	private int emptyViewType=0;
	private int itemViewType=1;
	
	public TopSongsAdapter(Context context, List<Item> songs) {
		
		this.context = context;
		this.songs = songs;
		
	}
	
	private Context getContext() {
		
		return context;
		
	}
	
	/**
	 * Both view types use the same row layout; the type argument is never read.
	 */
	public TopSongViewHolder createHolder(ViewGroup parent, int type) {
		
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.v2_rows_top, parent, false);

			return new TopSongViewHolder(view, parent.getContext());

	}
	
	public void bindHolder(TopSongViewHolder holder, int position) {

			// For a null entry nothing is bound, so the row keeps whatever its views already
			// showed.
			if(songs.get(position)==null){
				return;
			}
			Item item = songs.get(position);
			holder.titleView.setText(item.getSongName());
			holder.artistView.setText(item.getSongArtists());

		// Groups digits with the device locale's separator and then turns commas into dots, so in
		// a comma-grouping locale 1234567 views shows as 1.234.567.
		String formattedViews = NumberFormat.getInstance().format(item.getVideoViews());
		formattedViews = formattedViews.replace(",", ".");
			holder.viewsView.setText(formattedViews);
			// Resource id 0 clears the image, so a recycled row shows no stale thumbnail while
			// Picasso loads.
			holder.thumbnail.setImageResource(0);


			Picasso.with(context)
					.load("https://i.ytimg.com/vi/"+item.getVideoId()+"/mqdefault.jpg")
					.fit()
					.into(holder.thumbnail);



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
			// RecyclerView asks only for positions below getItemCount, so songs is non-null
			// whenever this runs.
			if(songs.get(position)==null){
				return emptyViewType;
			}else{
				return itemViewType;
			}

	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		
		bindHolder((TopSongViewHolder) holder, position);
		
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		
		return createHolder(parent, viewType);
		
	}
	
	class TopSongViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		
		ImageView thumbnail;
		TextView titleView;
		TextView artistView;
		TextView viewsView;
		Context context;
		
		TopSongViewHolder(View view, Context context) {
			
			super(view);
			thumbnail = view.findViewById(R.id.imageVideo);
			titleView = view.findViewById(R.id.TitleVideo);
			artistView = view.findViewById(R.id.textView);
			viewsView = view.findViewById(R.id.videoViewsText);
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

                Pair<View, String> pairThumbnail = Pair.create(thumbnail, "ImageYoutube");
                // The holder's context must be an ActivityPrincipal for the cast, and the activity
                // is started from that context instead of the adapter's.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((ActivityPrincipal) context, pairThumbnail);
                context.startActivity(videoIntent, options.toBundle());

            }
			
		}


	}

}
