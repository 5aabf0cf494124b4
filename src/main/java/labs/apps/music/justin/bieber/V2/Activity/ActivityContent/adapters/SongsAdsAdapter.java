/*
 * Feeds a RecyclerView grid of songs and mixes in banner ad rows when NoAdsManager says ads should
 * be shown. Adapter positions and song indexes then differ, because every nonzero multiple of
 * adInterval is an ad. bindHolder and the click handler both turn a position back into a song
 * index by subtracting the ads before it. getItemCount, getItemViewType and that mapping must
 * agree, so changing the ad rule means changing all three.
 */
package labs.apps.music.justin.bieber.V2.Activity.ActivityContent.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.List;

import labs.apps.music.justin.bieber.NoAdsManager;
import labs.apps.music.justin.bieber.R;
import labs.apps.music.justin.bieber.V2.Activity.ActivityContent.ActivityPrincipal;
import labs.apps.music.justin.bieber.V2.Activity.ActivityVideoContent.Activity_video;
import labs.apps.music.justin.bieber.V2.Models.Songs.Item;
import labs.apps.music.justin.bieber.justinbieber;

public class SongsAdsAdapter extends RecyclerView.Adapter {
	
	private List<Item> songs;
	private Context context;
	private AdView adView;
	/**
	 * Set only in the constructor, so the layout of ad and song rows stays fixed for the adapter's
	 * life even if the ad setting changes later.
	 */
	private Boolean showAds;
	private Integer adViewType=1;
	private Integer songViewType=0;
	/**
	 * With ads shown, positions 7, 14, 21 and so on are ad rows.
	 */
	private Integer adInterval =7;
	
	public SongsAdsAdapter(Context context, List<Item> songs) {
		
		this.context = context;
		this.songs = songs;
		showAds = new NoAdsManager(context).shouldShowAds();
	}
	
	private Context getContext() {
		
		return context;
		
	}
	
	/**
	 * Song rows inflate the grid layout. Any other type builds a new AdView, starts loading a
	 * banner and wraps the AdView in the same holder class.
	 */
	public SongViewHolder createHolder(final ViewGroup parent, int type) {
		
			final Context parentContext = parent.getContext();

	
		if(type==songViewType){
            View view = LayoutInflater.from(parentContext).inflate(R.layout.row_grid_videos, parent, false);
            return new SongViewHolder(view, parent.getContext());
		}else{
			
			adView = new AdView(parentContext);
			int widthDp = justinbieber.pxToDp(parent.getWidth(),context);
			// The size is in dp and comes from the parent width converted from pixels; for
			// example, a 400 dp wide parent gives a 175 by 165 ad.
			adView.setAdSize(new AdSize(widthDp/2 - 25, widthDp/2 -35));
			adView.setAdUnitId(context.getResources().getString(R.string.BannerHome));
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			
			return new SongViewHolder(adView, parent.getContext());
		}
	}
	
	/**
	 * Only song rows are bound; ad rows keep the AdView that was loaded when they were created.
	 */
	public void bindHolder(SongViewHolder holder, int position) {
		
		if(getItemViewType(position)==songViewType){
			Log.d("V2 TOTAL ITEMS", "position is:"+position+"  totalItems:"+getItemCount()+"  Originalposition:"+(position/9));
			// skip the ad slots placed before this position
			position = showAds ? position-(position/adInterval) : position;
			// For example, position 8 maps to 8 - 8/7 = 7, and position 15 maps to 15 - 2 = 13,
			// the song after the ad at 14.
			Item item = songs.get(position);
			holder.titleView.setText(item.getSongName());
			holder.artistView.setText(item.getSongArtists());
			// Clearing first keeps a recycled row from showing the previous song's thumbnail while
			// Picasso loads the new one.
			holder.thumbnail.setImageDrawable(null);
			

				// The thumbnail is YouTube's medium still for the video id, scaled to fit the
				// image view.
				Picasso.with(context)
				  .load("https://i.ytimg.com/vi/"+item.getVideoId()+"/mqdefault.jpg")
				  .fit()
				  .into(holder.thumbnail);


		}
	}
	
	@Override
	public int getItemCount() {
		
		if ( songs != null ) {
			// For example, 14 songs give 14 + 12/6 = 16 rows, with ads at 7 and 14, and position
			// 15 is song 13.
			if( showAds ){
				// The first adInterval rows are songs, then each block of adInterval rows holds an
				// ad and adInterval-1 songs; no ad slot trails the last song. Java's division
				// truncates, so 0 and 1 songs need no ad either.
				return songs.size()+(songs.size()-2)/(adInterval-1);
			}else{
				return songs.size();
			}
		}
		return 0;
		
	}
	
	@Override
	public long getItemId(int position) {
		
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Position 0 is excluded explicitly because 0 % adInterval is also 0.
		if(showAds && position!=0 && (position% adInterval ==0) ){
			return adViewType;
		}else{
			return songViewType;
		}
		
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		
		bindHolder((SongViewHolder) holder, position);
		
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		
		return createHolder(parent, viewType);
		
	}
	
	class SongViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		
		ImageView thumbnail;
		TextView titleView;
		TextView artistView;
		Context context;
		
		SongViewHolder(View view, Context context) {
			
			super(view);
			thumbnail = view.findViewById(R.id.imageVideo);
			titleView = view.findViewById(R.id.TitleVideo);
			artistView = view.findViewById(R.id.textView);
			this.context = context;
			view.setOnClickListener(this);
			
		}
		
		@SuppressLint("NewApi")
		@Override
		public void onClick(View view) {

            int poss = getAdapterPosition();

            if ( poss != RecyclerView.NO_POSITION )
            {
                // Uses the same position-to-song mapping as bindHolder.
                Item current = songs.get(showAds ? poss - (poss / adInterval) : poss);


                Intent videoIntent = new Intent(getContext(), Activity_video.class);


                videoIntent.putExtra("keyYoutube", current.getVideoId());
                videoIntent.putExtra("TitleYoutube", current.getVideoTitle());
                videoIntent.putExtra("songArtists", current.getSongArtists());
                videoIntent.putExtra("songAlbum", current.getSongAlbum());
                videoIntent.putExtra("songName", current.getSongName());
                videoIntent.putExtra("songImg", current.getVideoImg());

                Pair<View, String> pairThumbnail = Pair.create(thumbnail, "ImageYoutube");
                // The holder's context must be an ActivityPrincipal or the cast throws; the
                // thumbnail is shared under the name ImageYoutube.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((ActivityPrincipal) context, pairThumbnail);
                getContext().startActivity(videoIntent, options.toBundle());

            }
			
		}


    }

}
